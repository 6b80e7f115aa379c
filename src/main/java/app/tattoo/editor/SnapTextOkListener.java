/*
 * Sets RESULT_OK with the EditText's current text under the extra key "text" and then finishes. An
 * empty field still returns RESULT_OK, with an empty string.
 */
package app.tattoo.editor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

/**
 * OK on the snap-text dialog returns the typed text as "text".
 */
public class SnapTextOkListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final EditText input;

    public SnapTextOkListener(Activity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("text", input.getText().toString()));
        activity.finish();
    }
}
