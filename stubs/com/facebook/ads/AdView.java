// Stand-in for the ad network's SDK (not served here): a banner that shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        // Reported after the caller has finished its own set-up, as a real network answer would be.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                // Always no fill here, whereas the SDK requests a real banner from the network.
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
