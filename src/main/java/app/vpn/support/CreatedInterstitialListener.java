/*
 * Shows an interstitial as soon as it loads, for the ad that MainActivity.onCreate requests.
 * Closing and load failures are ignored.
 */
package app.vpn.support;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import de.blinkt.openvpn.core.VpnStatus;

import caldevia.vpnpekob.freevpn.MainActivity;

public final class CreatedInterstitialListener extends AdListener {
    @Override
    public void onAdLoaded() {
        // Same guard as ResumedInterstitialListener: interstitial.show() runs only while
        // MainActivity is RESUMED and VpnStatus.isVPNActive() returns false.
        if ( MainActivity.lifecycleRegistry.getCurrentState() == Lifecycle.State.RESUMED  && VpnStatus.isVPNActive()==false) {
            this.interstitial.show();
        }
    }
    /**
     * MainActivity requests this ad while the state is CREATED, so show() runs only if the
     * activity has resumed by the time loading ends.
     */
    public final InterstitialAd interstitial;
    public CreatedInterstitialListener(InterstitialAd interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void onAdClosed() {}

    @Override
    public void onAdFailedToLoad(int errorCode) {}
}
