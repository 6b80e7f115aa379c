/*
 * Sticker picker that lists asset files for the mode given in the intent, shows them in a
 * three-column grid, and on a tap returns the chosen name as the activity result. onCreate loads a
 * banner, may show an interstitial based on the shared AdConfig counters, picks the asset list,
 * then setupRecycler binds StickerAdapter with this activity as click listener. onClick maps the
 * tapped view's tag back to an index in stickerNames.
 */
package com.telleTro.sTattosIncPIC;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;

import app.photo.editor.BannerAdListener;
import app.photo.editor.InterstitialAdListener;
import app.effects.core.adapter.ItemOffsetDecoration;
import app.effects.core.adapter.StickerAdapter;
import app.effects.core.config.AdConfig;
import app.storage.StorageHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Avyayaya_StickersActivity_AA extends AppCompatActivity implements View.OnClickListener {
    public StickerAdapter stickerAdapter;
    public boolean landscape = false;
    public AdView bannerAd;
    public com.google.android.gms.ads.AdView playServicesBannerView;
    public RelativeLayout adContainer;
    public static RelativeLayout secondaryAdContainer;
    public int mode;
    /**
     * The adapter shows this list and onClick indexes into it, so both rely on the same order.
     */
    public List<String> stickerNames = new ArrayList<>();

    /**
     * Covers the screen while an interstitial loads.
     */
    public RelativeLayout progressOverlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        landscape = getIntent().getBooleanExtra("orientation", false);
        setContentView(R.layout.avyayaya_activity_stickers);
        // Default 1; 0 picks frames, 2 tattoo, 3 neon, and 1 or any other value keeps the lights
        // list.
        mode = getIntent().getIntExtra("mode", 1);
        progressOverlay = findViewById(R.id.progress_overlay);
        adContainer = findViewById(R.id.adView);
        bannerAd = new AdView(getApplicationContext(), AdConfig.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
        bannerAd.setAdListener(new BannerAdListener(this));
        // Show an interstitial once the remote launch counter passes its threshold
        if (AdConfig.adsCount > AdConfig.adsCountShow) {
            InterstitialAd interstitial = new InterstitialAd(getApplicationContext(), AdConfig.facebookInterstitialId);
            interstitial.setAdListener(new InterstitialAdListener(this::hideProgress, interstitial));
            interstitial.loadAd();
            // Stays visible until the interstitial listener calls hideProgress.
            progressOverlay.setVisibility(View.VISIBLE);
        }
        // Counts every opening, whether an ad showed or not. With adsCount 0 and adsCountShow 2,
        // opens one to three show no ad and the fourth does (3 > 2); nothing here lowers the
        // count, so every later open shows one too.
        AdConfig.adsCount++;
        // Lights are loaded first and replaced for modes 0, 2 and 3.
        stickerNames = loadStickers("stickers_lights");

        if (mode == 2) {
            stickerNames = loadStickers("stickers_tattoo");
            findViewById(R.id.rl_main_parent).setBackgroundColor(Color.WHITE);

        } else if (mode == 0) {
            stickerNames = loadStickers("stickers_frames");
            // An empty name sits at position 0, so the first cell returns an empty image_path.
            stickerNames.add(0, "");
        } else if (mode == 3) {
            stickerNames = loadStickers("stickers_neon");
        }

        setupRecycler();
    }

    public void setupRecycler() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);

        RecyclerView recyclerView = findViewById(R.id.rvIconCollection);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ItemOffsetDecoration(getResources().getDimensionPixelSize(R.dimen.item_ofset_bg)));
        stickerAdapter = new StickerAdapter(this, this.stickerNames);
        // Taps on the adapter's cells come back to onClick.
        stickerAdapter.clickListener = this;
        recyclerView.setAdapter(this.stickerAdapter);
    }


    public final List<String> loadStickers(String prefix) {

        List<String> stickers = StorageHelper.listAssetFiles(this, prefix);
        // Plain string order compares by character, so "10.png" sorts before "2.png".
        Collections.sort(stickers);
        return stickers;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled; a grant rebuilds the grid, while a denial or an empty
        // result only shows a toast.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupRecycler();
            } else {
                Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer position in stickerNames; any other type throws
        // ClassCastException.
        int item = (Integer) v.getTag();
        Intent data = new Intent();
        data.putExtra("image_path", stickerNames.get(item));
        // is_color is false only in tattoo mode.
        data.putExtra("is_color", mode != 2);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playServicesBannerView != null) {
            playServicesBannerView.resume();
        }
    }

    @Override
    public void onPause() {
        if (playServicesBannerView != null) {
            playServicesBannerView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (playServicesBannerView != null) {
            playServicesBannerView.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    public void hideProgress() {
        // INVISIBLE hides the overlay but keeps its layout space.
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home button acts as back; the super call still runs afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
