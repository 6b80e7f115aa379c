// Stand-in for the image-cropper library's crop screen (not served here): it shows the picked
// image and, on "Crop", writes the largest centred area of the asked ratio to a PNG in the cache
// and returns it; a failure returns result code 204 with the error.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import f.n.a.a.f_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    public static final String EXTRA_ASPECT_X = "aspect_x", EXTRA_ASPECT_Y = "aspect_y";
    public static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    public static final int RESULT_ERROR = 204;

    public CropImageView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        cropView = new CropImageView(this);
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> crop());
        root.addView(crop);
        root.addView(cropView, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            Bitmap image = BitmapFactory.decodeStream(in);
            if (image == null) {
                throw new IllegalArgumentException("Not an image: " + getIntent().getData());
            }
            cropView.setImage(image, getIntent().getIntExtra(EXTRA_ASPECT_X, 0), getIntent().getIntExtra(EXTRA_ASPECT_Y, 0));
        } catch (Exception e) {
            finishWith(RESULT_ERROR, new f_2(null, e));
        }
    }

    public void crop() {
        File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
        try (OutputStream stream = new FileOutputStream(out)) {
            // Always a lossless PNG of the centred area here, whereas the library crops the window
            // the user moved and writes JPEG by default.
            cropView.getCroppedImage().compress(Bitmap.CompressFormat.PNG, 100, stream);
            finishWith(RESULT_OK, new f_2(Uri.fromFile(out), null));
        } catch (Exception e) {
            finishWith(RESULT_ERROR, new f_2(null, e));
        }
    }

    private void finishWith(int resultCode, f_2 result) {
        setResult(resultCode, new Intent().putExtra(EXTRA_RESULT, result));
        finish();
    }
}
