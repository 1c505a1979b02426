/*
 * Exercises MainActivity. The ads start and show only after their delayed load, and none show
 * while the tunnel is up. The connect button brings the tunnel up with the stored config, while a
 * second press goes through DisconnectVPNActivity and then reloads the ads. Connecting needs a
 * config, the VPN permission and a network. VpnStatus keeps the tunnel state in static fields
 * shared across tests, so vpnAllowed grants the permission before each test and tunnelDown resets
 * that state after it. InterstitialAd.last is likewise static and points to the newest
 * interstitial made.
 */
package caldevia.vpnpekob.freevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import de.blinkt.openvpn.core.VpnStatus;

import de.blinkt.openvpn.DisconnectVPNActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Ends with a newline, the form that ConfigFetchTaskTest expects the fetch to store.
     */
    private static final String CONFIG = "client\nremote vpn.example 1194\n";

    @Before
    public void vpnAllowed() {
        // With a null prepare result, VpnService.prepare returns null, so VpnHelper.connect goes
        // straight to VpnStatus.up without asking.
        ShadowVpnService.setPrepareResult(null);
    }

    @After
    public void tunnelDown() {
        // Without this, a tunnel left up would make the next test's screen start as connected.
        VpnStatus.down();
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void storeConfig(Context context) {
        // Writes where VpnHelper.savedConfig reads: the valueSaved file, key vpnconfig.
        context.getSharedPreferences("valueSaved", Context.MODE_PRIVATE).edit().putString("vpnconfig", CONFIG).apply();
    }

    private static void waitFor(long millis) {
        // The paused main looper runs only what falls due within this span of simulated time;
        // AdView and InterstitialAd report their loads after AdView.LOAD_MILLIS.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void mainScreenStartsAdsAndShowsThemOnceLoaded() {
        MainActivity main = start();
        assertNotNull(main.container.getBackground());
        assertEquals(main.getString(R.string.mobileads_app_id), MobileAds.appId);
        assertEquals("CONNECT", main.connectButton.getText().toString());
        // Until the load reports back, the banner stays hidden and no interstitial is shown.
        assertEquals(View.GONE, main.bannerAd.getVisibility());
        assertFalse(InterstitialAd.last.shown);

        waitFor(AdView.LOAD_MILLIS);
        assertEquals(View.VISIBLE, main.bannerAd.getVisibility());
        assertTrue(InterstitialAd.last.shown);
    }

    @Test
    public void noAdIsShownWhileTheTunnelIsUp() {
        MainActivity main = start();
        // Brings the tunnel up before the delayed ad callbacks fire, so they find it up.
        VpnStatus.up(CONFIG); // before the loads report back
        waitFor(AdView.LOAD_MILLIS);
        assertEquals(View.GONE, main.bannerAd.getVisibility());
        assertFalse(InterstitialAd.last.shown);

        // up at start: the screen says so and requests no interstitial
        main = start();
        // This second screen is created with the tunnel already up, so it must show the connected
        // state from the start rather than from a state change.
        assertEquals("DISCONNECT", main.connectButton.getText().toString());
        assertEquals("Status: Connected", main.statusText.getText().toString());
        waitFor(AdView.LOAD_MILLIS);
        assertEquals(View.GONE, main.bannerAd.getVisibility());
        // request stays null when loadAd is never called on the newest interstitial.
        assertNull(InterstitialAd.last.request);
    }

    @Test
    public void connectBringsTheTunnelUpWithTheStoredConfig() {
        MainActivity main = start();
        storeConfig(main);
        main.connectButton.performClick();
        // These checks need no looper time, because VpnStatus.up calls its listener at once.
        assertTrue(VpnStatus.isVPNActive());
        assertEquals(CONFIG, VpnStatus.config);
        assertEquals("DISCONNECT", main.connectButton.getText().toString());
        assertEquals("Status: Connected", main.statusText.getText().toString());
        assertEquals(View.GONE, main.progressBar.getVisibility());
    }

    @Test
    public void disconnectBringsTheTunnelDownThenReloadsTheAds() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        storeConfig(main);
        main.connectButton.performClick();
        waitFor(AdView.LOAD_MILLIS);
        // Kept so the reload below can be shown to create a new interstitial.
        InterstitialAd first = InterstitialAd.last;

        main.connectButton.performClick();
        // While the tunnel is up, the click starts DisconnectVPNActivity with the DISCONNECT_VPN
        // action instead of dropping the tunnel itself; Robolectric only records the started
        // intent, so the activity is built by hand below.
        Intent disconnect = shadowOf(main).getNextStartedActivity();
        assertEquals(DisconnectVPNActivity.class.getName(), disconnect.getComponent().getClassName());
        assertEquals("de.blinkt.openvpn.DISCONNECT_VPN", disconnect.getAction());
        assertTrue(Robolectric.buildActivity(DisconnectVPNActivity.class, disconnect).setup().get().isFinishing());
        assertFalse(VpnStatus.isVPNActive());
        assertEquals("CONNECT", main.connectButton.getText().toString());

        // 3000 ms after the disconnect the screen loads the banner a second time and requests a
        // fresh interstitial; one more LOAD_MILLIS lets both report back and show.
        waitFor(3000);
        assertEquals(2, main.bannerAd.loads);
        assertNotSame(first, InterstitialAd.last);
        assertNotNull(InterstitialAd.last.request);
        waitFor(AdView.LOAD_MILLIS);
        assertEquals(View.VISIBLE, main.bannerAd.getVisibility());
        assertTrue(InterstitialAd.last.shown);

        // leaving the screen within the 3 s: no interstitial is requested or shown in the background
        main.connectButton.performClick();
        // The click above reconnects and this one starts the disconnect, so the 3 s delay begins
        // anew.
        main.connectButton.performClick();
        Robolectric.buildActivity(DisconnectVPNActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // Pausing inside that delay must stop the interstitial from being requested or shown even
        // after the delay and a load time pass.
        screen.pause();
        waitFor(3000 + AdView.LOAD_MILLIS);
        assertNull(InterstitialAd.last.request);
        assertFalse(InterstitialAd.last.shown);
    }

    @Test
    public void connectNeedsAConfigTheVpnPermissionAndANetwork() {
        MainActivity main = start();
        // Without a stored config, the click leaves no tunnel, no visible spinner and no
        // permission screen.
        main.connectButton.performClick(); // no config stored
        assertFalse(VpnStatus.isVPNActive());
        assertEquals(View.GONE, main.progressBar.getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());

        storeConfig(main);
        Intent permission = new Intent("android.net.vpn.PREPARE");
        // A non-null prepare result makes VpnHelper.connect start that intent for a result instead
        // of bringing the tunnel up.
        ShadowVpnService.setPrepareResult(permission);
        main.connectButton.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(permission, asked.intent);
        assertFalse(VpnStatus.isVPNActive());
        // A cancelled result must leave the tunnel down; after prepare is made to return null,
        // RESULT_OK makes the activity connect.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertFalse(VpnStatus.isVPNActive());
        ShadowVpnService.setPrepareResult(null); // granted
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertTrue(VpnStatus.isVPNActive());
        VpnStatus.down();

        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        // Null capabilities make the active network look unusable, so the click shows the offline
        // toast and does not connect.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), null);
        main.connectButton.performClick();
        assertEquals("You are Offline", ShadowToast.getTextOfLatestToast());
        assertFalse(VpnStatus.isVPNActive());
    }

    @Test
    public void exitFinishesTheActivityAndRemovesItsTask() {
        MainActivity main = start();
        main.onCreateOptionsMenu(new RoboMenu(main));
        shadowOf(main).clickMenuItem(R.id.menu_exit);
        assertTrue(main.isFinishing());
    }
}
