/*
 * Dismisses the dialog before deleting the file at imagePath and finishing the activity, so the
 * dialog's window closes while its owner still exists. The pressed button is not checked.
 */
package app.tattoo.editor;

import android.app.Activity;
import android.content.DialogInterface;

import java.io.File;

/**
 * "Yes" deletes the image file and returns to the gallery, which then lists one fewer.
 */
public class DeletePhotoListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final String imagePath;

    public DeletePhotoListener(Activity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new File(imagePath).delete();
        activity.finish();
    }
}
