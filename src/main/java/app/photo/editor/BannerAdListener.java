/*
 * Switches the visibility of the activity's adView on the ad callbacks. It uses GONE on a load
 * error so the space collapses, and VISIBLE once an ad arrives.
 */
package app.photo.editor;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.telleTro.sTattosIncPIC.R;

/**
 * Shows a screen's banner space only while it holds an ad.
 */
public class BannerAdListener implements AdListener {
    private final Activity activity;

    public BannerAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The activity's layout must contain a view with id adView, because findViewById returns
        // null otherwise.
        activity.findViewById(R.id.adView).setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.findViewById(R.id.adView).setVisibility(View.VISIBLE);
    }
}
