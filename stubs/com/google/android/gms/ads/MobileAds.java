// Stand-in for the mobile ads SDK's MobileAds: initialize(context, appId) starts the ads and records
// the app id.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static String appId;

    public static void initialize(Context context, String appId) {
        MobileAds.appId = appId;
    }
}
