// Stand-in for the mobile ads SDK's AdRequest and its Builder. Test devices matter only to an ad
// server, and there is none here, so the builder takes them and keeps nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public Builder addTestDevice(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
