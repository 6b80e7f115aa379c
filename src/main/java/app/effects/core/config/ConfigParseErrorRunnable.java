/*
 * Same shape as the load-failure runnable but with its own message: a Runnable that shows a short
 * toast and must run on a thread with a Looper, such as the main thread.
 */
package app.effects.core.config;

import android.app.Activity;
import android.widget.Toast;

/**
 * Tells the user the ad settings could not be read; the app goes on with what was read.
 */
public final class ConfigParseErrorRunnable implements Runnable {
    private final Activity activity;

    public ConfigParseErrorRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "Could not read the settings", Toast.LENGTH_SHORT).show();
    }
}
