/*
 * A Runnable that wraps one short toast, so the message can be posted to the main thread.
 * Toast.makeText needs a thread with a Looper.
 */
package app.effects.core.config;

import android.app.Activity;
import android.widget.Toast;

/**
 * Tells the user the ad settings could not be loaded; the app goes on with the defaults.
 */
public final class ConfigLoadFailedRunnable implements Runnable {
    private final Activity activity;

    public ConfigLoadFailedRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "Could not load the settings", Toast.LENGTH_SHORT).show();
    }
}
