// Stand-in for androidx.lifecycle's LifecycleRegistry: b_4 is the current state, a(state) sets it.
package b.n;

public class k extends f_2 {
    public f_2.b_2 b_4 = f_2.b_2.INITIALIZED;

    public k(j owner) {
    }

    public void a(f_2.b_2 state) {
        b_4 = state;
    }
}
