// Stand-in for the mobile ads SDK's InterstitialAd, under the name the app was built against.
// No network: a.a(request) reports the load to the listener's e() later on the main thread, and
// a.b() only records that the ad was shown. last is the newest interstitial, for a run to look at.
package c.d.b.a.a;

import android.content.Context;

import com.google.android.gms.ads.AdView;

public final class h {
    public static h last;

    public final Ad a = new Ad();
    public String unitId;
    public b_2 listener;

    public h(Context context) {
        last = this;
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public final class Ad {
        public d_2.Data request;
        public boolean shown;

        public void a(d_2.Data request) {
            this.request = request;
            AdView.reportLoaded(listener);
        }

        public void b() {
            shown = true;
        }
    }
}
