// Stand-in for the OpenVPN library's DisconnectVPNActivity: started with the DISCONNECT_VPN action,
// it brings the tunnel down (see d.a.a.f.l) and finishes.
package de.blinkt.openvpn;

import android.app.Activity;
import android.os.Bundle;

import d.a.a.f.l;

public class DisconnectVPNActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("de.blinkt.openvpn.DISCONNECT_VPN".equals(getIntent().getAction())) {
            l.down();
        }
        finish();
    }
}
