// Stand-in for the third ad network's SDK (not served here): start-up that does nothing.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public final class StartAppSDK {
    private StartAppSDK() {
    }

    /**
     * Empty here, unlike the SDK.
     */
    public static void init(Activity activity, String developerId, String appId) {
    }
}
