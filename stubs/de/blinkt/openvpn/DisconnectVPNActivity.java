// Stand-in for the OpenVPN library's DisconnectVPNActivity: started with the DISCONNECT_VPN action,
// it brings the tunnel down (see VpnStatus) and finishes.
package de.blinkt.openvpn;

import android.app.Activity;
import android.os.Bundle;

import de.blinkt.openvpn.core.VpnStatus;

public class DisconnectVPNActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("de.blinkt.openvpn.DISCONNECT_VPN".equals(getIntent().getAction())) {
            VpnStatus.down();
        }
        finish();
    }
}
