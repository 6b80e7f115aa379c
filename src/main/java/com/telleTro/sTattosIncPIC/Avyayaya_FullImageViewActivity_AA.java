/*
 * Shows the saved gallery images full screen in a swipeable pager, starting at the index passed in
 * the "image_position" extra, with share, set-as-wallpaper and delete actions for the shown image.
 * onCreate lists the gallery save folder, sorts it with FullImageFileComparator and stores it in
 * imageFiles, which ImagePagerAdapter reads for its page count and for each page's fragment.
 * currentPath starts at the opening file and is what the action listener hands to the share,
 * wallpaper and delete handlers. A banner ad is added on every creation, and an interstitial is
 * loaded with a progress overlay that hideProgress clears.
 */
package com.telleTro.sTattosIncPIC;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import app.SaveType;
import app.effects.core.config.AdConfig;
import app.photo.editor.BannerAdListener;
import app.photo.editor.DismissListener;
import app.photo.editor.InterstitialAdListener;
import app.tattoo.editor.DeletePhotoListener;
import app.tattoo.editor.FullImageFileComparator;
import app.tattoo.editor.FullImagePageChangeListener;
import app.tattoo.editor.ImagePageFragment;
import app.tattoo.editor.SetWallpaperListener;
import app.storage.StorageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Avyayaya_FullImageViewActivity_AA extends AppCompatActivity {
    /**
     * This instance's banner; onDestroy destroys it.
     */
    public AdView bannerAd;

    public RelativeLayout adContainer;

    public com.google.android.gms.ads.AdView googleAdView;

    public static RelativeLayout adOverlay;

    public RelativeLayout progressOverlay;

    public ViewPager viewPager;
    public PagerAdapter pagerAdapter;
    public int startPosition;

    /**
     * Passed as a method reference to InterstitialAdListener, which calls it to clear the overlay
     * shown while the interstitial loads.
     */
    public void hideProgress()
    {
        this.progressOverlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avyayaya_activity_full_image_view_new);
        // This screen has no action bar, so the pager and action icons fill the layout.
        getSupportActionBar().hide();
        progressOverlay = findViewById(R.id.progress_overlay);
        adContainer = findViewById(R.id.adView);

        this.bannerAd = new AdView(getApplicationContext(), AdConfig.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(this.bannerAd);
        this.bannerAd.loadAd();
        this.bannerAd.setAdListener(new BannerAdListener(this));
        // AdConfig.adsCount is a static counter shared with the other activities, raised on every
        // onCreate after this check. If adsCountShow were 2, creations seeing counts 0, 1 and 2
        // skip the interstitial, and every one from 3 on loads one.
        if(AdConfig.adsCount > AdConfig.adsCountShow) {
            final InterstitialAd interstitialAd = new InterstitialAd(this.getApplicationContext(), AdConfig.facebookInterstitialId);
            // Set a listener to get notified on changes or when the user interact with the ad.
            interstitialAd.setAdListener(new InterstitialAdListener(this::hideProgress, interstitialAd));
            interstitialAd.loadAd();
            // The overlay stays visible until InterstitialAdListener runs hideProgress.
            progressOverlay.setVisibility(View.VISIBLE);
        }
        AdConfig.adsCount++;

        findViewById(R.id.iv_share).setOnClickListener(actionClickListener);
        findViewById(R.id.iv_set_wall_paper).setOnClickListener(actionClickListener);
        findViewById(R.id.iv_delete).setOnClickListener(actionClickListener);

        Intent intent = getIntent();
        // Falls back to 0, the first file, when the caller sends no position.
        startPosition = intent.getIntExtra("image_position", 0);

        File saveFolder = new File(StorageHelper.getInstance(this).getSaveDirectory(SaveType.GALLERY));
        List<File> files = new ArrayList<>();
        File[] allFiles = saveFolder.listFiles();
        for(File file : allFiles)
        {
            files.add(file);
        }

        // The index the caller sent refers to this sorted order, so both screens must sort the
        // same folder in the same way for the tapped image to open.
        Collections.sort(files, new FullImageFileComparator(this));

        // imageFiles must be filled before the adapter is set, since getCount and getItem read it
        // right away; get throws IndexOutOfBoundsException if startPosition is past the end of the
        // list.
        imageFiles = files;
        currentPath = imageFiles.get(startPosition).getAbsolutePath();

        viewPager = findViewById(R.id.vPager);
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new FullImagePageChangeListener(this));
        // Without this the pager would open on page 0 whatever the caller chose.
        viewPager.setCurrentItem(startPosition);
    }

    /**
     * One listener serves all three action icons and picks the handler by view id.
     */
    public View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id){
                case R.id.iv_share:
                    onShareImageClicked(currentPath);
                    break;
                case R.id.iv_set_wall_paper:
                    onSetWallpaperImageClicked(currentPath);
                    break;
                case R.id.iv_delete:
                    // Delete reads the path again from the pager's current page so that it removes
                    // the image on screen; share and wallpaper use currentPath as it stands.
                    currentPath = imageFiles.get(viewPager.getCurrentItem()).getAbsolutePath();
                    showDeleteConfirm(currentPath);
                    break;

            }
        }
    };

    //wall paper
    private void onSetWallpaperImageClicked(final String imagePath) {

        // Nothing changes until the user confirms; SetWallpaperListener receives the path and runs
        // on Yes, and DismissListener handles No.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want set this photo as wall paper?");
        builder.setPositiveButton("Yes", new SetWallpaperListener(this, imagePath));
        builder.setNegativeButton("No", new DismissListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();

    }


    private void onShareImageClicked(String imagePath)
    {
        File fileShare = new File(imagePath);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // temp permission for receiving app to read this file
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Avyayaya_FullImageViewActivity_AA.this, getApplicationContext()
                    .getPackageName() + ".fileprovider", fileShare));
            shareIntent.setType("image/*");
            startActivity(shareIntent);
        }else {
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + fileShare.getAbsolutePath()));
            shareIntent.setType("image/*");
            startActivity(shareIntent);
        }
    }
    public String currentPath;
    public List<File> imageFiles = new ArrayList<>();
    private void showDeleteConfirm(final String imagePath)
    {
        // Uses the AlertDialogStyle theme, and only DeletePhotoListener on Yes acts on the file.
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setMessage("Are you sure you want to delete this photo?");
        builder.setPositiveButton("Yes", new DeletePhotoListener(this, imagePath));
        builder.setNegativeButton("No", new DismissListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // The null checks let teardown run whether or not each ad view was created.
        if (this.googleAdView != null) {
            this.googleAdView.destroy();
        }

        if (bannerAd != null) {
            bannerAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up/home item behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (this.googleAdView != null) {
            this.googleAdView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (this.googleAdView != null) {
            this.googleAdView.resume();
        }
    }

    /**
     * The count and pages come from the outer imageFiles on every call, so when that list changes
     * the pager must be told through notifyDataSetChanged before the page count matches;
     * FragmentStatePagerAdapter keeps only nearby page fragments alive and saves the state of the
     * others.
     */
    public final class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return imageFiles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets only the absolute path, and ImagePageFragment does its own loading.
            return ImagePageFragment.newInstance(imageFiles.get(position).getAbsolutePath());
        }

    }


}
