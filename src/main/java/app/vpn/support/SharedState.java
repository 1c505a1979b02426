/*
 * Static fields that share UI views, the activity and connection data across classes. MainActivity
 * fills the views, the activity and disconnectAction, and each value stays until it is
 * overwritten.
 */
package app.vpn.support;

import android.app.Activity;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.List;

public
class SharedState {

    public static String disconnectAction;
    public static Button connectButton;
    public static boolean connected;
    public static ProgressBar progressBar;
    public static TextView statusText;
    public static AdView bannerAd;
    public static List<String> serverNames;
    // context
    public static Activity activity;
}
