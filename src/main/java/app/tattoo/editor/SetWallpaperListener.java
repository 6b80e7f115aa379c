/*
 * Dismisses the dialog, decodes the file, hands the bitmap to WallpaperManager and then reports
 * the outcome with a toast.
 */
package app.tattoo.editor;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;

/**
 * "Yes" sets the image file as the wallpaper.
 */
public class SetWallpaperListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final String imagePath;

    public SetWallpaperListener(Activity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            // The decode and the wallpaper change both run on the calling thread, which is the
            // main thread for a dialog button, and they finish before the toast.
            WallpaperManager.getInstance(activity).setBitmap(BitmapFactory.decodeFile(imagePath));
            Toast.makeText(activity, "Wallpaper set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // Only an IOException from setBitmap reaches this toast.
            Toast.makeText(activity, "Could not set the wallpaper", Toast.LENGTH_SHORT).show();
        }
    }
}
