/*
 * Shows an interstitial as soon as it loads, for the ad that MainActivity requests 3000 ms after a
 * disconnect. Closing and load failures are ignored.
 */
package app.vpn.support;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import de.blinkt.openvpn.core.VpnStatus;

import caldevia.vpnpekob.freevpn.MainActivity;

public final class ResumedInterstitialListener extends AdListener {
    public final InterstitialAd interstitial;

    @Override
    public void onAdLoaded() {
        // Calls interstitial.show() only while MainActivity is RESUMED and VpnStatus.isVPNActive()
        // returns false. Otherwise the callback is dropped.
        if ( MainActivity.lifecycleRegistry.getCurrentState() == Lifecycle.State.RESUMED  && VpnStatus.isVPNActive()==false) {
            this.interstitial.show();
        }
    }

    public ResumedInterstitialListener(InterstitialAd interstitial) {
        this.interstitial = interstitial;
    }

    /**
     * These overrides are empty, so nothing is reloaded after the ad closes or fails to load.
     */
    @Override
    public void onAdClosed() {}

    @Override
    public void onAdFailedToLoad(int errorCode) {}
}
