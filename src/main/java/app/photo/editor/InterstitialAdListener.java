/*
 * Keeps the ad it listens to, so onAdLoaded can show that same ad; both callbacks run hideProgress
 * first.
 */
package app.photo.editor;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;

/**
 * Shows the interstitial once it loads; either way the screen's progress overlay is hidden through
 * the hideProgress it is given.
 */
public class InterstitialAdListener implements com.facebook.ads.InterstitialAdListener {
    private final Runnable hideProgress;
    private final InterstitialAd interstitialAd;

    public InterstitialAdListener(Runnable hideProgress, InterstitialAd interstitialAd) {
        this.hideProgress = hideProgress;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        hideProgress.run();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        hideProgress.run();
        // The ad is shown only from onAdLoaded, after the overlay is hidden; an error shows
        // nothing.
        interstitialAd.show();
    }
}
