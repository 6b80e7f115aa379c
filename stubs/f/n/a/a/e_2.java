// Stand-in, under its compiled name, for the image-cropper library's request builder: it opens
// the crop screen with request code 203.
package f.n.a.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImageActivity;

public class e_2 {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    private final Uri source;
    private int aspectX, aspectY;

    public e_2(Uri source) {
        this.source = source;
    }

    /** Fixes the crop's aspect ratio, as width:height. */
    public e_2 a(int aspectX, int aspectY) {
        // Zero or negative values pass unchecked here; the cropper library throws for them.
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        return this;
    }

    public void b(Activity activity) {
        Intent intent = new Intent(activity, CropImageActivity.class)
                .setData(source)
                .putExtra(CropImageActivity.EXTRA_ASPECT_X, aspectX)
                .putExtra(CropImageActivity.EXTRA_ASPECT_Y, aspectY);
        activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }
}
