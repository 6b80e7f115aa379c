/*
 * Lets the user pick a sticker from a three-column grid of names listed from the "stickers_neon"
 * assets folder and sorted alphabetically; a tap returns the chosen name as "image_path" with
 * "is_color" true under RESULT_OK and finishes. onCreate makes the window full screen, sets up the
 * banner and interstitial ads, wires seven category tiles to one listener and builds the grid.
 * StickerAdapter is given stickerNames, and the category listener clears and refills that same
 * list before notifying instead of assigning a new one.
 */
package com.telleTro.sTattosIncPIC;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import app.effects.core.adapter.ItemOffsetDecoration;
import app.effects.core.adapter.StickerAdapter;
import app.effects.core.config.AdConfig;
import app.photo.editor.BannerAdListener;
import app.photo.editor.InterstitialAdListener;
import app.storage.StorageHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Avyayaya_IconActivity_AA extends AppCompatActivity implements View.OnClickListener {

    public StickerAdapter iconAdapter;
    public boolean landscape = false;
    public AdView bannerAd;

    public RelativeLayout adContainer;

    public com.google.android.gms.ads.AdView googleAdView;

    public static RelativeLayout adOverlay;

    public RelativeLayout progressOverlay;

    /**
     * The grid reads from stickerNames, so that list must be filled before this is called.
     */
    public void setupIconGrid() {
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        RecyclerView rvIcons = findViewById(R.id.rvIconCollection);
        rvIcons.setLayoutManager(layoutManager);
        rvIcons.addItemDecoration(new ItemOffsetDecoration(getResources().getDimensionPixelSize(R.dimen.item_ofset_bg)));
        iconAdapter = new StickerAdapter(Avyayaya_IconActivity_AA.this, stickerNames);
        iconAdapter.clickListener = Avyayaya_IconActivity_AA.this;
        rvIcons.setAdapter(iconAdapter);
    }

    public void hideProgress() {
        this.progressOverlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Defaults to false when the caller sends no "orientation" extra.
        landscape = getIntent().getBooleanExtra("orientation", false);

        setContentView(R.layout.avyayaya_activity_icon);
        getIntent().getIntExtra("mode", 0);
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
            interstitialAd.setAdListener(new InterstitialAdListener(this::hideProgress, interstitialAd));
            interstitialAd.loadAd();
            progressOverlay.setVisibility(View.VISIBLE);
        }
        AdConfig.adsCount++;

        findViewById(R.id.rl_neon).setOnClickListener(categoryClickListener);
        findViewById(R.id.rl_cat).setOnClickListener(categoryClickListener);
        findViewById(R.id.rl_dog).setOnClickListener(categoryClickListener);
        findViewById(R.id.rl_flowers).setOnClickListener(categoryClickListener);
        findViewById(R.id.rl_glasses).setOnClickListener(categoryClickListener);
        findViewById(R.id.rl_hair).setOnClickListener(categoryClickListener);
        findViewById(R.id.rl_hat).setOnClickListener(categoryClickListener);

        List<String> stickers = StorageHelper.listAssetFiles(this, "stickers_neon");
        Collections.sort(stickers);
        // stickerNames now refers to this sorted list, which setupIconGrid hands to the adapter.
        stickerNames = stickers;
        setupIconGrid();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setupIconGrid();
                } else {
                    Toast.makeText(Avyayaya_IconActivity_AA.this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                return;
            }

        }
    }

    public List<String> stickerNames = new ArrayList<>();

    public View.OnClickListener categoryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the neon category has stickers to load.
            if (v.getId() != R.id.rl_neon) {
                return;
            }

            stickerNames.clear();
            List<String> stickers = StorageHelper.listAssetFiles(Avyayaya_IconActivity_AA.this, "stickers_neon");
            Collections.sort(stickers);
            stickerNames.addAll(stickers);
            // Tells the adapter to redraw after its list has been refilled in place.
            iconAdapter.notifyDataSetChanged();

        }
    };

    /*
* Called when the activity is resumed
*/
    @Override
    public void onResume() {
        super.onResume();

        if (this.googleAdView != null) {
            this.googleAdView.resume();
        }
    }

    /*
     * Called when the activity is paused
     */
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
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // The tag holds the adapter position, an index into stickerNames.
        int position = (int) v.getTag();
        Intent intent = new Intent();
        // Returns the name as listStickerAssetFiles...
        intent.putExtra("image_path", stickerNames.get(position));
        intent.putExtra("is_color", true);
        setResult(RESULT_OK, intent);
        finish();
    }
}
