package app.vpn.support;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import de.blinkt.openvpn.core.VpnStatus;

import caldevia.vpnpekob.freevpn.MainActivity;

public final class BannerAdListener extends AdListener {
    public final AdView banner;

    @Override
    public void onAdLoaded() {
        // Shows the banner only while MainActivity is RESUMED and VpnStatus.isVPNActive() returns
        // false. Otherwise it stays as it was.
        if ( MainActivity.lifecycleRegistry.getCurrentState() == Lifecycle.State.RESUMED  && VpnStatus.isVPNActive()==false) {
            banner.setVisibility(View.VISIBLE);
        }
    }

    public BannerAdListener(AdView banner) {
        this.banner = banner;
    }

}
