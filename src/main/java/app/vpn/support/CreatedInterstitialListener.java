package app.vpn.support;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import d.a.a.f.l;

import caldevia.vpnpekob.freevpn.MainActivity;

public final class CreatedInterstitialListener extends AdListener {
    @Override
    public void onAdLoaded() {
        // Same guard as ResumedInterstitialListener: interstitial.show() runs only while
        // MainActivity is RESUMED and l.b() returns false.
        if ( MainActivity.lifecycleRegistry.getCurrentState() == Lifecycle.State.RESUMED  && l.b()==false) {
            this.interstitial.show();
        }
    }
    public final InterstitialAd interstitial;
    public CreatedInterstitialListener(InterstitialAd interstitial) {
        this.interstitial = interstitial;
    }

    /**
     * The other callbacks do nothing.
     */
    @Override
    public void onAdClosed() {}

    @Override
    public void onAdFailedToLoad(int errorCode) {}
}
