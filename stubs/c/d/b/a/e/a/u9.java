// Stand-in for the mobile ads SDK's start-up (MobileAds.initialize), under the name the app was built
// against: a() is the instance, a(context, appId, settings) starts the ads and records the app id.
package c.d.b.a.e.a;

import android.content.Context;

public final class u9 {
    private static final u9 INSTANCE = new u9();

    public String appId;

    public static u9 a() {
        return INSTANCE;
    }

    public void a(Context context, String appId, Object settings) {
        this.appId = appId;
    }
}
