/*
 * Runs the main VPN screen. onCreate inflates the layout, publishes its views and itself through
 * SharedState, loads a banner and an interstitial, and sets the button label from
 * VpnStatus.isVPNActive(). A click on the connect button first checks for a usable network. It
 * then either starts DisconnectVPNActivity and reloads ads 3000 ms later, or connects with the
 * config from VpnHelper.savedConfig. onResume and onPause switch the static lifecycleRegistry
 * between RESUMED and CREATED, which the ad listeners read before showing anything.
 */
package caldevia.vpnpekob.freevpn;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import de.blinkt.openvpn.DisconnectVPNActivity;
import de.blinkt.openvpn.core.VpnStatus;

import app.vpn.support.CreatedInterstitialListener;
import app.vpn.support.ResumedInterstitialListener;
import app.vpn.support.SharedState;
import app.vpn.support.VpnHelper;

public
class MainActivity extends AppCompatActivity implements LifecycleOwner {
    /**
     * Static so the ad listener classes can compare its current state with RESUMED. This class only
     * sets it to CREATED and RESUMED.
     */
    public static
    LifecycleRegistry lifecycleRegistry;
    public
    ProgressBar progressBar;
    public
    TextView statusText;
    public
    Handler handler;
    public
    Button connectButton;
    public
    AdView bannerAd;
    public
    RelativeLayout container;
    /**
     * Assigned at field initialisation but only attached to connectButton in onCreate, so it runs
     * on the UI thread.
     */
    public
    View.OnClickListener connectClickListener = v -> {
       // Only the connect button id is handled; a click from any other view does nothing.
       switch ( v.getId( ) ) {
           case R.id.id_btn_connect_vpn:
               // Every branch below overwrites this, so the initial true never decides the
               // outcome.
               boolean online = true;
               // check if a network connection is available
               ConnectivityManager cm
                       = (ConnectivityManager) getSystemService( CONNECTIVITY_SERVICE );
               if ( cm != null ) {
                   // On API 23 and above, the check reads NetworkCapabilities of the active
                   // network; older versions use NetworkInfo types.
                   if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                       Network activeNetwork = cm.getActiveNetwork( );
                       NetworkCapabilities caps = cm.getNetworkCapabilities( activeNetwork );
                       if (caps != null) {
                           // Counts as online only for VPN, cellular or Wi-Fi transports, so a
                           // network with only some other transport is treated as offline.
                           online = caps.hasTransport(
                                   NetworkCapabilities.TRANSPORT_VPN
                           ) || (caps.hasTransport(
                                   NetworkCapabilities.TRANSPORT_CELLULAR
                           ) ) || ( caps.hasTransport(
                                   NetworkCapabilities.TRANSPORT_WIFI
                           ) );
                       } else { // there is no network selected
                           online = false;
                       }
                   } else {
                       // Any exception from the older API counts as offline rather than ending the
                       // click handler.
                       try {
                           NetworkInfo activeNetwork = cm.getActiveNetworkInfo( );
                           if ( activeNetwork != null ) {
                               online = activeNetwork.getType( ) == ConnectivityManager.TYPE_MOBILE ||
                                      activeNetwork.getType( ) == ConnectivityManager.TYPE_WIFI ||
                                      activeNetwork.getType( ) == ConnectivityManager.TYPE_VPN;
                           } else { // there is no network selected
                               online = false;
                           }
                       } catch ( Exception e ) {
                           online = false;
                       }
                   }
               } else {
                   online = false;
               }
               if ( online ) {
                   Log.d( "DATA", "vpn status click" );
                   // An active VPN makes the click a disconnect request; otherwise it is a connect
                   // request.
                   if ( VpnStatus.isVPNActive(  ) ) { // if vpn is connected
                       Intent intent = new Intent( this,
                               DisconnectVPNActivity.class );
                       // Also stored in SharedState, so other classes can read the action used.
                       SharedState.disconnectAction = "de.blinkt.openvpn.DISCONNECT_VPN";
                       intent.setAction( SharedState.disconnectAction );
                       startActivity( intent );
                       // After 3000 ms VpnStatus.isVPNActive() is checked again, and ads reload only if
                       // it now returns false. The interstitial request is sent only if the activity is
                       // still RESUMED, so leaving the screen within that delay skips it. The
                       // handler is created in onCreate, so this runs on the UI thread.
                       handler.postDelayed( ( ) -> {
                                   if ( VpnStatus.isVPNActive(  ) == false ) {
                                       // deviceId and testDeviceId below read the same string
                                       // resource.
                                       String deviceId = getString( R.string.mobileads_testdevice  );
                                       VpnHelper.loadBanner( bannerAd , deviceId  );
                                       String interstitialId = getString( R.string.interstitial_ads  );
                                       String testDeviceId = getString( R.string.mobileads_testdevice  );
                                       InterstitialAd interstitialAd = new InterstitialAd( this );
                                       interstitialAd.setAdUnitId( interstitialId );
                                       // This listener shows the ad on load only if the activity
                                       // is still RESUMED and the VPN is still inactive at that
                                       // moment.
                                       interstitialAd.setAdListener( new ResumedInterstitialListener( interstitialAd ) );
                                       if ( MainActivity.lifecycleRegistry.getCurrentState() == Lifecycle.State.RESUMED  && VpnStatus.isVPNActive()==false) {
                                           AdRequest.Builder requestBuilder = new AdRequest.Builder ( );

                                           requestBuilder.addTestDevice( testDeviceId );
                                           requestBuilder.addTestDevice( "YOUR_TEST_DEVICE_ID" );
                                           AdRequest adRequest = requestBuilder.build(  );
                                           interstitialAd.loadAd( adRequest ) ;
                                       }
                                       Log.d( "MainActivity", "vpn dc" );
                                   }
                               }
                               , 3000 );
                   } else {
                       // If VpnHelper.savedConfig(this) returns null, the spinner stays hidden and
                       // nothing is started.
                       if ( VpnHelper.savedConfig( this ) != null ) {
                           // The spinner is shown before connect starts; nothing in this handler
                           // hides it again.
                           progressBar.setVisibility( View.VISIBLE );
                       } else {
                           // Logs under the tag "MainActivity" with the message "server not
                           // available", then leaves the handler.
                           Log.d(
                                   new String( new char[]{ 'M', 'a', 'i', 'n', 'A', 'c', 't', 'i', 'v', 'i', 't', 'y' } ),
                                   new String( new char[]
                                           { 's', 'e', 'r', 'v', 'e', 'r',' ',
                                             'n', 'o', 't', ' ', 'a', 'v', 'a', 'i', 'l', 'a', 'b', 'l', 'e' } )
                           );                           // break the execution
                           return;
                       }
                       Log.d( "DATA", "vpn ok" );
                       // VpnHelper.savedConfig(this) is evaluated again here instead of reusing the
                       // earlier result.
                       VpnHelper.connect( this, VpnHelper.savedConfig(this) );
                   }

               }else{
                   // Shown when no active network has a VPN, cellular or Wi-Fi transport, whether
                   // or not a VPN is running.
                   Toast.makeText( this, "You are Offline", Toast.LENGTH_SHORT ).show( );
               }
               break;
       }
    };

    @Override
    public
    Lifecycle getLifecycle() {
        // Returns the static registry, which is null until the first onCreate runs.
        return lifecycleRegistry;
    }


    @Override
    public
    void onCreate ( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // A new registry is created on each onCreate, so the static field always points at the
        // newest activity's registry, and the ad listeners read that one.
        lifecycleRegistry = new LifecycleRegistry(this);
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        SharedState.activity = this;
        // Handler() binds to the looper of the calling thread, which here is the main thread, so
        // delayed tasks touch views safely.
        handler = new Handler(); // create a handler in UI thread
        setContentView( R.layout.activity_main );
        container = findViewById( R.id.container_mainactivity );
        connectButton = findViewById( R.id.id_btn_connect_vpn );
        bannerAd = findViewById( R.id.banner_ads );
        progressBar = findViewById( R.id.id_progress_vpn );
        statusText = findViewById( R.id.server_status_connect  );
        SharedState.bannerAd = bannerAd;
        // Glide decodes the background drawable asynchronously and sets it on the container when
        // it is ready; the layout shows without it until then.
        Glide.with(this).load( R.drawable.background ).into(new SimpleTarget<Drawable>() {

            @Override
            public
            void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                container.setBackground( resource );

            }
        } );
        String applicationId = getString( R.string.mobileads_app_id );
        // Initialises the ads SDK before the banner and interstitial requests below use it.
        MobileAds.initialize( this, applicationId );

        String deviceId = getString( R.string.mobileads_testdevice  );
        VpnHelper.loadBanner( bannerAd , deviceId  );
        connectButton.setOnClickListener( connectClickListener );
        // Publishes the views for other classes; they stay pointing at this activity's views until
        // another onCreate replaces them.
        SharedState.connectButton = connectButton;
        SharedState.progressBar = progressBar;
        SharedState.statusText = statusText;
        // Runs before the first VpnStatus.isVPNActive() check below.
        VpnStatus.initLogCache( getApplicationContext().getCacheDir() );
        // Button text comes from VpnStatus.isVPNActive() at creation; the status text changes only
        // when it returns true.
        if ( VpnStatus.isVPNActive(  ) ) {
            connectButton.setText( "DISCONNECT" );
            Log.d( "DATA", "vpn connected" );
            statusText.setText( "Status: Connected" );
        } else {
            connectButton.setText( "CONNECT" );
        }
        String interstitialId = getString( R.string.interstitial_ads  );
        String testDeviceId = getString( R.string.mobileads_testdevice  );
        InterstitialAd interstitial = new InterstitialAd( this );
        interstitial.setAdUnitId( interstitialId );
        // The request below is sent while the state is CREATED, so the listener shows the ad only
        // if onResume has run before loading finishes.
        interstitial.setAdListener( new CreatedInterstitialListener( interstitial ) );
        // The state was set to CREATED above, so this only depends on VpnStatus.isVPNActive()
        // returning false.
        if ( lifecycleRegistry.getCurrentState() == Lifecycle.State.CREATED  && VpnStatus.isVPNActive()==false) {
            AdRequest.Builder requestBuilder = new AdRequest.Builder();

            requestBuilder.addTestDevice( testDeviceId );
            requestBuilder.addTestDevice( "YOUR_TEST_DEVICE_ID" );
            AdRequest adRequest = requestBuilder.build(  );
            interstitial.loadAd( adRequest );
        }
    }

    @Override
    public
    void onResume() {
        super.onResume();
        // From here until onPause, the ad listeners may show ads they receive.
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    public
    void onPause() {
        super.onPause();
        // Off RESUMED again, so no ad is requested or shown while the screen is in the background.
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    public
    void onActivityResult ( int requestCode, int resultCode, Intent data ) {
        // Any result other than RESULT_OK is ignored, whatever requestCode is.
        super.onActivityResult( requestCode, resultCode, data );
        // Any result other than RESULT_OK is ignored, whatever requestCode is, and nothing starts
        // if VpnHelper.savedConfig(this) returns null.
        if ( resultCode == RESULT_OK ) {
            if ( VpnHelper.savedConfig( this ) != null ) {
                progressBar.setVisibility( View.VISIBLE );
                // The spinner is shown first; the config is fetched again for the connect call
                // instead of reusing the value just checked.
                VpnHelper.connect( this, VpnHelper.savedConfig( this ) );
            }
        }
    }

    @Override
    public
    boolean onCreateOptionsMenu ( Menu menu ) {
        MenuInflater inflater = getMenuInflater( );
        inflater.inflate( R.menu.top_menu, menu );
        // Returns the superclass result, which lets the inflated menu appear.
        return super.onCreateOptionsMenu( menu );
    }

    @Override
    public
    boolean onOptionsItemSelected ( MenuItem item ) {

        switch ( item.getItemId( ) ) {
            case R.id.menu_exit:

                // finishAndRemoveTask ends the activity and removes its task from the recent tasks
                // list.
                finishAndRemoveTask( );
                break;
        }
        // The superclass is still called for every item, including exit, and its result is
        // returned.
        return super.onOptionsItemSelected( item );
    }
}
