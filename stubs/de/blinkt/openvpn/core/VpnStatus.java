// Stand-in for the OpenVPN library's VpnStatus. A tunnel is a device: none is built here.
// initLogCache(cacheDir) is called at start-up and keeps no log; isVPNActive() tells whether the
// tunnel is up; up(config) and down() change that and tell the listener of the change.
package de.blinkt.openvpn.core;

import java.io.File;
import java.util.function.Consumer;

public final class VpnStatus {
    public static Consumer<Boolean> listener;
    public static String config;
    private static boolean up;

    public static void initLogCache(File cacheDir) {
    }

    public static boolean isVPNActive() {
        return up;
    }

    public static void up(String config) {
        VpnStatus.config = config;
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
