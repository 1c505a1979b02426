// Stand-in for the OpenVPN library's tunnel state, under the name the app was built against. A tunnel
// is a device: none is built here. a(cacheDir) is called at start-up and b() tells whether the tunnel
// is up; up(config) and down() change that and tell the listener of the change.
package d.a.a.f;

import java.io.File;
import java.util.function.Consumer;

public final class l {
    public static Consumer<Boolean> listener;
    public static File cacheDir;
    public static String config;
    private static boolean up;

    public static void a(File cacheDir) {
        l.cacheDir = cacheDir;
    }

    public static boolean b() {
        return up;
    }

    public static void up(String config) {
        l.config = config;
        changeState(true);
    }

    public static void down() {
        changeState(false);
    }

    private static void changeState(boolean state) {
        up = state;
        if (listener != null) {
            listener.accept(state);
        }
    }
}
