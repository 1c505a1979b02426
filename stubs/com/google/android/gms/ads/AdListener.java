// Stand-in for the mobile ads SDK's AdListener: it hears when an ad has loaded, failed to load or
// closed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
