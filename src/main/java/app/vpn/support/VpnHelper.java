package app.vpn.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import de.blinkt.openvpn.core.VpnStatus;

/**
 * The app's helper for the stored config, the banner and the tunnel. The four fields are the
 * preferences, their editor, the key and the value that ConfigFetchTask stores the config with.
 */
public
class VpnHelper {
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    public static String configKey;
    public static String configValue;

    static {
        // The views that MainActivity keeps in SharedState follow the tunnel's state.
        VpnStatus.listener = VpnHelper::showTunnelState;
    }

    // loads the banner with a BannerAdListener and the given test device
    public static
    void loadBanner ( AdView adView, String testDevice ) {
        adView.setAdListener( new BannerAdListener( adView ) );
        AdRequest.Builder requestBuilder = new AdRequest.Builder( );
        requestBuilder.addTestDevice( testDevice );
        adView.loadAd( requestBuilder.build( ) );
    }

    // the config stored by ConfigFetchTask, or null
    public static
    String savedConfig ( Context context ) {
        return context.getSharedPreferences( "valueSaved", Context.MODE_PRIVATE ).getString( "vpnconfig", null );
    }

    // brings the tunnel up with the config, once Android has the VPN permission; where it asks for
    // it, the activity's onActivityResult goes on after RESULT_OK
    public static
    void connect ( Context context, String config ) {
        Intent intent = VpnService.prepare( context );
        if ( intent != null ) {
            ( (Activity) context ).startActivityForResult( intent, 0 );
        } else {
            VpnStatus.up( config );
        }
    }

    // the tunnel went up or down
    public static
    void showTunnelState ( boolean up ) {
        SharedState.connected = up;
        if ( SharedState.connectButton == null ) { // no main screen yet
            return;
        }
        if ( up ) {
            SharedState.connectButton.setText( "DISCONNECT" );
            SharedState.statusText.setText( "Status: Connected" );
            SharedState.progressBar.setVisibility( View.GONE );
        } else {
            SharedState.connectButton.setText( "CONNECT" );
        }
    }
}
