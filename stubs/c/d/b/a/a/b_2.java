// Stand-in for the mobile ads SDK's AdListener, under the name the app was built against:
// e() is "ad loaded", a() "ad closed", a(int) "ad failed to load".
package c.d.b.a.a;

public abstract class b_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void e() {
    }
}
