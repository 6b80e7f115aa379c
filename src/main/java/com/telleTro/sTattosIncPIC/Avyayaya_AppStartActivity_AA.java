/*
 * Two buttons: one starts ImagePicker in single mode, and the other opens
 * Avyayaya_GalleryActivity_AA. The picker's answer comes back through onActivityResult, which
 * starts Avyayaya_FaceAgingActivity_AA with the chosen image's path under the extra
 * "blend_image_path". The home screen stays on the back stack.
 */
package com.telleTro.sTattosIncPIC;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;

/**
 * Home screen: pick a photo to open it in the editor, or see the saved creations.
 */
public class Avyayaya_AppStartActivity_AA extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avyayaya_activity_app_start);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePicker.create(Avyayaya_AppStartActivity_AA.this).single().start();
            }
        });
        findViewById(R.id.btn_creations).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Avyayaya_AppStartActivity_AA.this, Avyayaya_GalleryActivity_AA.class));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // shouldHandle picks out the picker's own result from any others this activity receives.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            Image image = ImagePicker.getFirstImageOrNull(data);
            // getFirstImageOrNull gives null when the picker returned no image, for example after
            // a cancel, and then nothing starts.
            if (image != null) {
                Intent intent = new Intent(this, Avyayaya_FaceAgingActivity_AA.class);
                intent.putExtra("blend_image_path", image.getPath());
                startActivity(intent);
            }
        }
    }
}
