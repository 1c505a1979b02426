// Stand-in for the mobile ads SDK's InterstitialAd. No network, so the unit id goes nowhere:
// loadAd(request) reports the load to the listener's onAdLoaded() later on the main thread, and
// show() only records that the ad was shown. last is the newest interstitial, for a run to look at.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public static InterstitialAd last;

    public AdListener listener;
    public AdRequest request;
    public boolean shown;

    public InterstitialAd(Context context) {
        last = this;
    }

    public void setAdUnitId(String unitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        AdView.reportLoaded(listener);
    }

    public void show() {
        shown = true;
    }
}
