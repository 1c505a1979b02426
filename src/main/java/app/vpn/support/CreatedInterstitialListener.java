package app.vpn.support;

import androidx.lifecycle.Lifecycle;

import c.d.b.a.a.b_2;
import c.d.b.a.a.h;

import d.a.a.f.l;

import caldevia.vpnpekob.freevpn.MainActivity;

public final class CreatedInterstitialListener extends b_2 {
    @Override
    public void e() {
        // Same guard as ResumedInterstitialListener: interstitial.a.b() runs only while
        // MainActivity is RESUMED and l.b() returns false.
        if ( MainActivity.lifecycleRegistry.getCurrentState() == Lifecycle.State.RESUMED  && l.b()==false) {
            this.interstitial.a.b();
        }
    }
    public final h interstitial;
    public CreatedInterstitialListener(h interstitial) {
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
