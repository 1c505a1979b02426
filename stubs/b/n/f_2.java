// Stand-in for androidx.lifecycle's Lifecycle, under the name the app was built against; b_2 are its states.
package b.n;

public abstract class f_2 {
    public enum b_2 { INITIALIZED, CREATED, RESUMED }
}
