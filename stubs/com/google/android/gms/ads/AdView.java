// Stand-in for the mobile ads SDK's banner AdView: a plain view from the layout, no network.
// A load reports to the listener's e() later on the main thread, as a network load would.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import c.d.b.a.a.b_2;
import c.d.b.a.a.d_2;

public class AdView extends View {
    /** How long a load takes before it reports back. */
    public static final long LOAD_MILLIS = 1000;

    public b_2 listener;
    public int loads;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    public void loadAd(d_2 request) {
        loads++;
        reportLoaded(listener);
    }

    public static void reportLoaded(b_2 listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (listener != null) {
                listener.e();
            }
        }, LOAD_MILLIS);
    }
}
