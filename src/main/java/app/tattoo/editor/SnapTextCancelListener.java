/*
 * Sets RESULT_CANCELED with no data intent and finishes, so the starting activity's
 * onActivityResult receives null data.
 */
package app.tattoo.editor;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * CANCEL on the snap-text dialog ends the screen with no text.
 */
public class SnapTextCancelListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public SnapTextCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
