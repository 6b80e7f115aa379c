/*
 * Dismisses the dialog first, so its window closes before the activity that owns it finishes;
 * which button was pressed is not checked.
 */
package app.effects.core.config;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK on the no-network dialog closes the app.
 */
public final class NoNetworkDialogListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public NoNetworkDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
