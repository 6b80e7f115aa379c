// Stand-in for the ad network's SDK (not served here): start-up calls that do nothing.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /**
     * Empty here; the SDK starts its services in this call.
     */
    public static void initialize(Context context) {
    }

    /** The stand-in never runs a separate ads process. */
    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
