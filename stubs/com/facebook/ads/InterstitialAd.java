// Stand-in for the ad network's SDK (not served here): a full-screen ad that never fills.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        // Reported after the caller has finished its own set-up, as a real network answer would be.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                // Always no fill here, whereas the SDK requests a real ad.
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
