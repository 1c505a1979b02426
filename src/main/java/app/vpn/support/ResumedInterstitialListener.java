package app.vpn.support;

import androidx.lifecycle.Lifecycle;

import c.d.b.a.a.b_2;
import c.d.b.a.a.h;

import d.a.a.f.l;

import caldevia.vpnpekob.freevpn.MainActivity;

public final class ResumedInterstitialListener extends b_2 {
    public final h interstitial;

    @Override
    public void e() {
        // Calls interstitial.a.b() only while MainActivity is RESUMED and l.b() returns false.
        // Otherwise the callback is dropped.
        if ( MainActivity.lifecycleRegistry.getCurrentState() == Lifecycle.State.RESUMED  && l.b()==false) {
            this.interstitial.a.b();
        }
    }

    public ResumedInterstitialListener(h interstitial) {
        this.interstitial = interstitial;
    }

    /**
     * The other callbacks do nothing.
     */
    @Override
    public void a() {}

    @Override
    public void a(int i) {}
}
