// Stand-in for the second ad network's SDK (not served here): start-up that does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Empty here, unlike the SDK.
     */
    public static void initialize(Context context, String appId) {
    }
}
