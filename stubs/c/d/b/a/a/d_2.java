// Stand-in for the mobile ads SDK's AdRequest, under the name the app was built against.
// a is the request's data; a_2 is its builder, whose a.a(device) adds a test device and a() builds.
package c.d.b.a.a;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    public final Data a;

    private d_2(Data data) {
        this.a = data;
    }

    public static final class Data {
        public final List<String> testDevices = new ArrayList<>();

        public void a(String testDevice) {
            testDevices.add(testDevice);
        }
    }

    public static final class a_2 {
        public final Data a = new Data();

        public d_2 a() {
            return new d_2(a);
        }
    }
}
