/*
 * Only dismisses the dialog. The context given to the constructor is not kept, and the pressed
 * button is not checked.
 */
package app.photo.editor;

import android.content.Context;
import android.content.DialogInterface;

/**
 * A "No" or "cancel" button: it closes the question and changes nothing.
 */
public class DismissListener implements DialogInterface.OnClickListener {
    public DismissListener(Context context) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
