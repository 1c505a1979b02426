/*
 * Drives the app's launch the way Android would. It resolves the launcher activity from the
 * package manager, expects it to be SplashScreen, and then follows the intent that the splash
 * starts to MainActivity. Along the way it checks that the splash art is loaded and that the
 * splash moves on and finishes after 3 s of main-thread time. It also checks that a failed config
 * fetch keeps the stored config, and that the main screen starts in the disconnected state.
 */
package caldevia.vpnpekob.freevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import caldevia.vpnpekob.freevpn.activity.SplashScreen;

/** Starts the app as Android would: the launcher activity, then the screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void splashShowsItsArtFetchesTheConfigThenOpensTheMainScreen() throws Exception {
        // the fetch runs at once; the tests' hosts file sends its host to this machine, where
        // nothing serves it, so it fails and the saved config stays
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SharedPreferences preferences =
                RuntimeEnvironment.getApplication().getSharedPreferences("valueSaved", Context.MODE_PRIVATE);
        // An earlier config, so the last check can tell that the failed fetch overwrote nothing.
        preferences.edit().putString("vpnconfig", "old").apply();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("caldevia.vpnpekob.freevpn");
        // The class named by the launch intent comes from the manifest's launcher entry; the cast
        // to SplashScreen below fails if that entry points elsewhere.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        SplashScreen splash = (SplashScreen) Robolectric.buildActivity(launcher, launch).setup().get();
        assertNotNull(splash.splashContainer.getBackground());
        assertNotNull(splash.titleImage.getDrawable());

        // 3000 ms of main-looper time lets the splash's delayed step run, after which it should
        // have started MainActivity and be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("old", preferences.getString("vpnconfig", null));

        // The main screen is built from the very intent that the splash started, not from a fresh
        // one.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("MainActivity shown, button: " + main.connectButton.getText());
        // CONNECT is the label that VpnHelper.showTunnelState also sets when the tunnel is down.
        assertEquals("CONNECT", main.connectButton.getText().toString());
    }
}
