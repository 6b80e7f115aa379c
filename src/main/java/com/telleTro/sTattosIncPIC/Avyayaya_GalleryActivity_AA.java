/*
 * Shows the saved gallery images in a two-column grid, newest first, with an action-bar delete
 * mode for picking several files and a tap that opens the full-image viewer at the tapped
 * position. onCreate sets up the banner and interstitial ads, then calls loadImages at once if
 * storage permission is held, or requests it with code 1 and loads once it is granted. loadImages
 * rebuilds the file list and a new GalleryAdapter, records imageCount and shows the create prompt
 * when the folder is empty. The viewer is started with request code 1; when it returns,
 * onActivityResult lists the folder again and reloads the grid if files were removed. The
 * delete-mode flag and selections live in galleryAdapter, and onCreateOptionsMenu reads them after
 * each invalidateOptionsMenu.
 */
package com.telleTro.sTattosIncPIC;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import app.SaveType;
import app.effects.core.adapter.ItemOffsetDecoration;
import app.effects.core.config.AdConfig;
import app.photo.editor.BannerAdListener;
import app.photo.editor.InterstitialAdListener;
import app.tattoo.editor.adapter.GalleryAdapter;
import app.storage.StorageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Avyayaya_GalleryActivity_AA extends AppCompatActivity implements View.OnClickListener {
    /**
     * The image count from the last loadImages, used to detect deletions made in the viewer.
     */
    public int imageCount = 0;
    public LinearLayout createLayout;
    public AdView bannerAd;

    public RelativeLayout adContainer;

    public com.google.android.gms.ads.AdView googleAdView;

    public static RelativeLayout adOverlay;

    public RelativeLayout progressOverlay;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the viewer started from onClick; if imageCount was 5 and the viewer deleted
        // one, the folder now lists 4, 4 < 5, and loadImages rebuilds the grid and sets imageCount
        // to 4.
        if (requestCode == 1) {
            imageFiles.clear();
            imageFiles.addAll(listImagesSorted(new File(StorageHelper.getInstance(this).getSaveDirectory(SaveType.GALLERY))));
            if (imageFiles.size() < imageCount) {
                loadImages();
            }
        }
    }

    public GalleryAdapter galleryAdapter;
    public List<File> imageFiles = new ArrayList<>();

    /**
     * Copies the directory listing into a list and orders it by last-modified time, newest first.
     */
    public final List<File> listImagesSorted(File directory) {
        List<File> files = new ArrayList<>();
        File[] allFiles = directory.listFiles();
        for (File file : allFiles) {
            files.add(file);
        }

        Collections.sort(files, new Comparator<File>() {

            public int compare(File file1, File file2) {
                // Only the sign of the long difference is returned, not the difference cast to
                // int, which could lose its sign; with file1 at 2000 ms and file2 at 1000 ms the
                // difference is 1000, so -1 puts file1 first.
                long diff = file1.lastModified() - file2.lastModified();
                if (diff > 0) {
                    return -1;
                } else if (diff == 0) {
                    // Equal times compare as 0, and Collections.sort is stable, so such files keep
                    // their listing order.
                    return 0;
                } else {
                    return 1;
                }
            }
        });

        return files;
    }

    public void hideProgress() {
        this.progressOverlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avyayaya_activity_gallery);

        createLayout = findViewById(R.id.ll_create);
        // The create prompt opens the start screen and finishes this one, so back will not return
        // here.
        createLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Avyayaya_GalleryActivity_AA.this, Avyayaya_AppStartActivity_AA.class);
                Avyayaya_GalleryActivity_AA.this.startActivity(intent);
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progressOverlay = findViewById(R.id.progress_overlay);
        adContainer = findViewById(R.id.adView);
        this.bannerAd = new AdView(getApplicationContext(), AdConfig.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(this.bannerAd);
        this.bannerAd.loadAd();
        this.bannerAd.setAdListener(new BannerAdListener(this));
        // Uses the same shared counter as the other screens: an interstitial loads only once
        // adsCount exceeds adsCountShow, and every onCreate counts.
        if (AdConfig.adsCount > AdConfig.adsCountShow) {
            final InterstitialAd interstitialAd = new InterstitialAd(this.getApplicationContext(), AdConfig.facebookInterstitialId);

            // Set a listener to get notified on changes or when the user interact with the ad.
            interstitialAd.setAdListener(new InterstitialAdListener(this::hideProgress, interstitialAd));
            interstitialAd.loadAd();
            progressOverlay.setVisibility(View.VISIBLE);
        }
        AdConfig.adsCount++;
        // Request code 1 matches the case in onRequestPermissionsResult, which loads the images
        // once permission is granted.
        if (!checkExternalStoragePermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            loadImages();
        }
    }

    /**
     * Below Android M permissions are granted at install, so the result is true; from M on,
     * granted is the AND of checkSelfPermission over the array, so one denial makes it false.
     */
    private boolean checkExternalStoragePermission() {
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

            for (String permission : permissions) {
                granted = granted && (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, permission));
            }
        }

        return !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) || granted;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadImages();
                } else {
                    Toast.makeText(Avyayaya_GalleryActivity_AA.this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                return;
            }

        }
    }

    public void loadImages() {
        // Each call replaces imageFiles and builds a fresh layout manager and adapter instead of
        // updating the old ones.
        imageFiles = listImagesSorted(new File(StorageHelper.getInstance(this).getSaveDirectory(SaveType.GALLERY)));
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        RecyclerView rvGallery = findViewById(R.id.rvGallery);
        rvGallery.setLayoutManager(layoutManager);

        // The grid is kept across reloads, so its spacing is added only once.
        if (rvGallery.getItemDecorationCount() == 0) {
            rvGallery.addItemDecoration(new ItemOffsetDecoration(getResources().getDimensionPixelSize(R.dimen.item_ofset_bg)));
        }

        // This activity handles item taps in onClick, which reads the position from the view's
        // tag.
        galleryAdapter = new GalleryAdapter(this, imageFiles);
        galleryAdapter.clickListener = this;
        rvGallery.setAdapter(galleryAdapter);
        imageCount = imageFiles.size();
        // The create prompt is shown when the folder holds no images.
        if (imageCount == 0) {
            createLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (this.googleAdView != null) {
            this.googleAdView.resume();
        }
    }

    @Override
    public void onPause() {

        if (this.googleAdView != null) {
            this.googleAdView.pause();
        }

        super.onPause();
    }

    /*
   * Called before the activity is destroyed
   */
    @Override
    public void onDestroy() {

        if (this.googleAdView != null) {
            this.googleAdView.destroy();
        }

        if (this.bannerAd != null) {
            this.bannerAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu to add items to action bar if it is present.
        getMenuInflater().inflate(R.menu.avyayaya_menu_delete, menu);
        // The menu shows either Delete or Done and never both, based on the adapter's deleteMode
        // at the time the menu is built.
        if (galleryAdapter != null && galleryAdapter.deleteMode) {
            MenuItem item = menu.findItem(R.id.action_delete);
            MenuItem itemDone = menu.findItem(R.id.action_done);
            item.setVisible(false);
            itemDone.setVisible(true);
        } else {
            MenuItem item = menu.findItem(R.id.action_delete);
            MenuItem itemDone = menu.findItem(R.id.action_done);
            item.setVisible(true);
            itemDone.setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_delete) {
            // Enters selection mode, redraws the grid for it, and rebuilds the menu so Done
            // replaces Delete.
            galleryAdapter.deleteMode = true;
            galleryAdapter.notifyDataSetChanged();
            invalidateOptionsMenu();
        } else if (id == R.id.action_done) {
            // Done with at least one selection asks before deleting; with none it just leaves
            // delete mode.
            if (galleryAdapter.selectedFiles.size() > 0) {
                DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        GalleryAdapter adapter = galleryAdapter;
                        // Each selected file is deleted from storage and removed from the
                        // adapter's list, so the grid no longer shows it.
                        for (File file : adapter.selectedFiles) {
                            file.delete();
                            adapter.files.remove(file);
                        }
                        // Clears the selection, leaves delete mode and rebuilds the menu so Delete
                        // shows again.
                        adapter.selectedFiles.clear();
                        adapter.deleteMode = false;
                        adapter.notifyDataSetChanged();
                        adapter.notifyDataSetChanged();
                        invalidateOptionsMenu();
                    }
                };

                DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(this, R.style.AlertDialogStyle);
                builder.setMessage("Are you sure you want to delete these files?");
                builder.setPositiveButton("Yes", positiveListener);
                builder.setNegativeButton("No", negativeListener);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else {
                galleryAdapter.deleteMode = false;
                galleryAdapter.notifyDataSetChanged();
                invalidateOptionsMenu();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Taps do not open the viewer while delete mode is on.
        if (!galleryAdapter.deleteMode) {
            // The tag must hold the Integer adapter position, or the cast throws.
            int position = (int) v.getTag();
            Intent intent = new Intent(Avyayaya_GalleryActivity_AA.this, Avyayaya_FullImageViewActivity_AA.class);
            intent.putExtra("image_position", position);
            // Request code 1 makes onActivityResult list the folder again after the viewer closes.
            startActivityForResult(intent, 1);
        }
    }
}
