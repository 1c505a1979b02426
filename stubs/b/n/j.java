// Stand-in for androidx.lifecycle's LifecycleOwner: a() is getLifecycle().
package b.n;

public interface j {
    f_2 a();
}
