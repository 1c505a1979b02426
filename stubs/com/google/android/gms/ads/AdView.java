// Stand-in for the mobile ads SDK's banner AdView: a plain view from the layout, no network.
// A load reports to the listener's onAdLoaded() later on the main thread, as a network load would.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    /** How long a load takes before it reports back. */
    public static final long LOAD_MILLIS = 1000;

    public AdListener listener;
    public int loads;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loads++;
        reportLoaded(listener);
    }

    public static void reportLoaded(AdListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        }, LOAD_MILLIS);
    }
}
