/*
 * Dismisses the dialog and starts Avyayaya_GalleryActivity_AA without finishing the current
 * activity, so Back from the gallery returns to it. Which button fired is not checked.
 */
package app.photo.editor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.telleTro.sTattosIncPIC.Avyayaya_GalleryActivity_AA;

/**
 * "Yes" after a save opens the gallery of creations.
 */
public class OpenCreationsListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public OpenCreationsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, Avyayaya_GalleryActivity_AA.class));
    }
}
