package c.d.b.a.b.e;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import de.blinkt.openvpn.core.VpnStatus;

import app.vpn.support.BannerAdListener;
import app.vpn.support.SharedState;

/**
 * The app's helper for the stored config, the banner and the tunnel. d_4, e, f and g are the
 * preferences, their editor, the key and the value that ConfigFetchTask stores with.
 */
public
class a_2 {
    public static SharedPreferences d_4;
    public static SharedPreferences.Editor e;
    public static String f;
    public static String g;

    static {
        // The views that MainActivity keeps in SharedState follow the tunnel's state.
        VpnStatus.listener = a_2::c;
    }

    // loads the banner with a BannerAdListener and the given test device
    public static
    void a ( AdView adView, String testDevice ) {
        adView.setAdListener( new BannerAdListener( adView ) );
        AdRequest.Builder requestBuilder = new AdRequest.Builder( );
        requestBuilder.addTestDevice( testDevice );
        adView.loadAd( requestBuilder.build( ) );
    }

    // the config stored by ConfigFetchTask, or null
    public static
    String b ( Context context ) {
        return context.getSharedPreferences( "valueSaved", 0 ).getString( "vpnconfig", null );
    }

    // brings the tunnel up with the config, once Android has the VPN permission; where it asks for
    // it, the activity's onActivityResult goes on after RESULT_OK
    public static
    void a ( Context context, String config ) {
        Intent intent = VpnService.prepare( context );
        if ( intent != null ) {
            ( (Activity) context ).startActivityForResult( intent, 0 );
        } else {
            VpnStatus.up( config );
        }
    }

    // the tunnel went up or down
    public static
    void c ( boolean up ) {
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
