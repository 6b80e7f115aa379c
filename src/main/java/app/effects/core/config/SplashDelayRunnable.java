/*
 * A Runnable that can be posted with a delay. It starts Avyayaya_AppStartActivity_AA and then
 * finishes the given activity.
 */
package app.effects.core.config;

import android.app.Activity;
import android.content.Intent;

import com.telleTro.sTattosIncPIC.Avyayaya_AppStartActivity_AA;

/**
 * Ends the splash: opens the home screen and closes the splash.
 */
public final class SplashDelayRunnable implements Runnable {
    private final Activity activity;

    public SplashDelayRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, Avyayaya_AppStartActivity_AA.class));
        // Finishing removes the splash from the back stack, so Back on the home screen does not
        // return to it.
        activity.finish();
    }
}
