/*
 * An image editor screen that shows a background photo and lets the user stack stickers, frames, a
 * caption band and color filters on it, then save the result as a PNG. onCreate wires the toolbar,
 * effect buttons and color pickers, and loads the starting image from the launching intent. Chosen
 * images come back through onActivityResult and become StickerViews via addSticker. Touching a
 * sticker makes it activeSticker and points the shared BlendSeekBarListener and
 * ColorChangeListener at its StickerData and paint. SaveImageTask draws the content layout into a
 * bitmap on the main thread, then writes it to a file in the background.
 */
package com.telleTro.sTattosIncPIC;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.photo.editor.BannerAdListener;
import app.photo.editor.ColorPositiveListener;
import app.photo.editor.ColorSelectedListener;
import app.photo.editor.DismissListener;
import app.photo.editor.InterstitialAdListener;
import app.photo.editor.OpenCreationsListener;
import app.photo.editor.StickerData;
import app.SaveType;
import app.effects.core.config.AdConfig;
import app.callbacks.ResultCallback;
import app.callbacks.Selectable;
import app.photo.editor.geometry.StickerTouchListener;
import app.photo.editor.sticker.StickerView;
import app.storage.MediaScanListener;
import app.storage.StorageHelper;
import app.storage.TrackingSeekBarListener;
import app.textsticker.TextStickerDialog;

import e.x.EditorUtils;

import f.k.v2;
import f.n.a.a.e_2;
import f.n.a.a.f_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

/**
 * All fields are public and shared with the inner listener and task classes. activeSticker is the
 * one sticker in edit mode. The two listener objects are reused for every sticker and are
 * redirected each time a sticker is touched.
 */
public class  Avyayaya_FaceAgingActivity_AA extends AppCompatActivity {
    public AdView bannerAd;

    public ImageView backgroundImage;
    /**
     * Every sticker added by addSticker is appended here and never removed in this class.
     */
    public ArrayList<View> stickerViews = new ArrayList<>();
    public StickerView activeSticker;
    public RelativeLayout blendingContainer;
    public LinearLayout stickerSeekBarLayout;
    public com.google.android.gms.ads.AdView gmsBannerAd;

    public SeekBar opacitySeekBar, fadingSeekBar;
    public BlendSeekBarListener blendListener;

    public ColorChangeListener colorChangeListener;
    /**
     * Tells the crop and picker branches of onActivityResult what a picked image is for. The
     * gallery handlers set 0 for a faded sticker and 1 for the background; the result code also
     * reads a value of 2.
     */
    public int pickMode;
    public HorizontalScrollView effectsScroll;

    public ImageView effectsButton, textButton, stickersButton;
    /**
     * These are static and not final, so one value is shared by all instances of the screen. The
     * stickers activity receives the matching mode extra from the toolbar listener (frames 0,
     * lights 1, tattoo 2, stickers 3).
     */
    public static   int  framesRequestCode = 3,snapTextRequestCode = 4,stickersRequestCode = 0 ,lightsRequestCode = 1,tattooRequestCode=2;
    public RelativeLayout  adContainer ,overlayContainer;
    public RelativeLayout snapTextOverlay;
    public RelativeLayout progressOverlay;
    /**
     * Holds only backgroundImage, added in onCreate. effectClick recolors whatever is in this
     * list.
     */
    public List<ImageView> effectTargets = new ArrayList<>();
    public SaveImageTask saveTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avyayaya_activity_face_aging);
        progressOverlay=findViewById(R.id.progress_overlay);
            // The banner is created on every start, whatever the counter below says. onDestroy
            // releases it.
            adContainer= findViewById(R.id.adView);

                bannerAd = new AdView(getApplicationContext(), AdConfig.facebookBannerId,
                        AdSize.BANNER_HEIGHT_50);
                adContainer.addView(bannerAd);
                // Request an ad
                bannerAd.loadAd();
                bannerAd.setAdListener(new BannerAdListener(Avyayaya_FaceAgingActivity_AA.this));
        // AdConfig.adsCount is a static counter that goes up on each creation. The interstitial is
        // only requested once it passes adsCountShow. While it loads, the progress overlay covers
        // the screen, and hideProgress is handed to the listener as the callback that clears it.
        if(AdConfig.adsCount >AdConfig.adsCountShow) {
                InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AdConfig.facebookInterstitialId);
                InterstitialAdListener listener = new InterstitialAdListener(Avyayaya_FaceAgingActivity_AA.this::hideProgress, interstitialAd);
                interstitialAd.setAdListener(listener);
                // Request an ad
                interstitialAd.loadAd();
                progressOverlay.setVisibility(LinearLayout.VISIBLE);

            }
            AdConfig.adsCount++;


            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Light Photo Editor");
            effectsScroll = findViewById(R.id.effects_scroll);
            snapTextOverlay=findViewById(R.id.rlSnapTextOverLay);
            backgroundImage = findViewById(R.id.ivBgPic);


            blendingContainer = findViewById(R.id.rlBlendingContainerOverLay);
            // A touch on the container outside any sticker hides the sticker seek bars and ends
            // edit mode. Returning false leaves the event unconsumed.
            blendingContainer.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    stickerSeekBarLayout.setVisibility(View.GONE);
                    clearSelection();
                    return false;
                }
            });

            effectsButton = findViewById(R.id.ivEffects);
            textButton = findViewById(R.id.ivText);
            stickersButton = findViewById(R.id.ivStickers);

            stickerSeekBarLayout = findViewById(R.id.ll_sticker_seekbar);
            opacitySeekBar = findViewById(R.id.sbStickerOpacity);
            fadingSeekBar = findViewById(R.id.sbStickerFadding);

            // toolbar buttons click listeners
            findViewById(R.id.ivStickers).setOnClickListener(toolbarClickListener);
            findViewById(R.id.ivEffects).setOnClickListener(toolbarClickListener);
            findViewById(R.id.ivText).setOnClickListener(toolbarClickListener);
            findViewById(R.id.ivLights).setOnClickListener(toolbarClickListener);
            findViewById(R.id.ivTattoo).setOnClickListener(toolbarClickListener);
            findViewById(R.id.ivSnapText).setOnClickListener(toolbarClickListener);
            findViewById(R.id.ivFrames).setOnClickListener(toolbarClickListener);

            // blending
            this.blendListener = new BlendSeekBarListener();
            this.colorChangeListener = new ColorChangeListener();
            opacitySeekBar.setOnSeekBarChangeListener(blendListener);
            fadingSeekBar.setOnSeekBarChangeListener(blendListener);

            Intent intent = getIntent();
            // The launching activity must supply a readable file path under this key. If decoding
            // fails, BitmapFactory returns null and the background is simply left empty.
            String imagePath = intent.getStringExtra("blend_image_path");

            pickMode = 0;

            backgroundImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
            effectTargets.add(backgroundImage);


            // Effects
            ImageButton effect1 = findViewById(R.id.effect1);
            // Each preview button gets the same color matrix that effectClick applies for its tag,
            // so the button shows what the effect will look like. ColorMatrix is a 4x5 row-major
            // array: each output channel is its row dotted with (R, G, B, A, 1), with offsets in
            // the 0–255 scale. This first one is the identity.
            effect1.setColorFilter(new ColorMatrixColorFilter(new float[]{

                    // Change red channel
                    1, 0, 0, 0, 0,
                    // Change green channel
                    0, 1, 0, 0, 0,
                    // Change blue channel
                    0, 0, 1, 0, 0,
                    // Change alpha channel
                    0, 0, 0, 1, 0}));

            ImageButton effect2 = findViewById(R.id.effect2);
            // All three color rows use the same weights, so R, G and B all become one weighted sum
            // of the input. Every pixel turns gray, and alpha is kept.
            effect2.setColorFilter(new ColorMatrixColorFilter(new float[]{

                    0.213f, 0.715f, 0.072f, 0, 0,
                    0.213f, 0.715f, 0.072f, 0, 0,
                    0.213f, 0.715f, 0.072f, 0, 0,
                    0f, 0f, 0f, 1f, 0f}));

            ImageButton effect3 = findViewById(R.id.effect3);
            EditorUtils.applySepia(effect3);

            ImageButton effect4 = findViewById(R.id.effect4);
            // Blue is multiplied by a negative factor, so it clamps to 0 for any nonzero blue. The
            // alpha row subtracts the red input, so strongly red pixels become more transparent.
            effect4.setColorFilter(new ColorMatrixColorFilter(new float[]{

                    .5f, 0, 0, 0, 0,
                    0, .2f, 0, 0, 0,
                    0, 0, -1.8f, 0, 0,
                    -1.0f, 0, 0, 1f, 0}));

            ImageButton effect5 = findViewById(R.id.effect5);
            // This is a steep contrast curve. A channel value of 128 gives 3.2*128-280.5 = 129.1,
            // which is roughly unchanged, while 100 drops to 39.5 and 160 clamps at 255.
            effect5.setColorFilter(new ColorMatrixColorFilter(new float[]{
                    3.2000000f, 0, 0, 0, -280.50000f,
                    0, 3.2000000f, 0, 0, -280.50000f,
                    0, 0, 3.2000000f, 0, -280.50000f,
                    0f, 0f, 0f, 1.0000000f, 0f}));

            ImageButton effect6 = findViewById(R.id.effect6);
            // This is a milder contrast curve around the midpoint: 127.5 maps to 1.5*127.5-63.75 =
            // 127.5. 200 becomes 236.25, and 50 becomes 11.25.
            effect6.setColorFilter(new ColorMatrixColorFilter(new float[]{

                    1.5000000f, 0, 0, 0, -63.750000f,
                    0, 1.5000000f, 0, 0, -63.750000f,
                    0, 0, 1.5000000f, 0, -63.750000f,
                    0, 0, 0, 1.000000f, 0}));

            ImageButton effect7 = findViewById(R.id.effect7);
            // Color channels are doubled and alpha is halved, so the image is brighter and
            // semi-transparent.
            effect7.setColorFilter(new ColorMatrixColorFilter(new float[]{

                    2f, 0, 0, 0, 0,
                    0, 2f, 0, 0, 0,
                    0, 0, 2f, 0, 0,
                    0f, 0f, 0f, .5f, 0f}));

            ImageButton effect8 = findViewById(R.id.effect8);
            // The array holds 25 values. ColorMatrixColorFilter reads the first 20, so the
            // trailing fifth row does not affect the result.
            effect8.setColorFilter(new ColorMatrixColorFilter(new float[]{

                    2f, 0, 0, 0, 0,
                    0, 2f, 0, 0, 0,
                    0, 0, 2f, 0, 0,
                    0f, 0f, 0f, 1f, 0f,
                    -.1f, -.1f, -.1f, 0f, 1f}));

            ImageButton effect9 = findViewById(R.id.effect9);
            // Color output is a fixed 60, 60, 90 regardless of input. Alpha is 255 minus the
            // weighted brightness, so dark areas stay opaque and bright areas fade out.
            effect9.setColorFilter(new ColorMatrixColorFilter(new float[]{

                    0, 0, 0, 0, 60f,
                    0, 0, 0, 0, +60f,
                    0, 0, 0, 0, 90f,
                    -0.213f, -0.715f, -0.072f, 0f, 255f}));

            ImageButton effect10 = findViewById(R.id.effect10);
            effect10.setColorFilter(new ColorMatrixColorFilter(new float[]{

                    1, 0, 0, 0, -60f,
                    0, 1, 0, 0, -60f,
                    0, 0, 1, 0, -90f,
                    0, 0, 0, 1f, 0}));

            ImageButton effect11 = findViewById(R.id.effect11);
            effect11.setColorFilter(new ColorMatrixColorFilter(new float[]{

                    1, 0, 0, 0, -60f,
                    0, 1, 0, 0, -60f,
                    0, 0, 1, 0, -90f,
                    0.213f, 0.715f, 0.072f, 0f, 255f}));

            ImageButton effect12 = findViewById(R.id.effect12);
            effect12.setColorFilter(new ColorMatrixColorFilter(new float[]{

                    1, 0, 0, 0, -60f,
                    0, 1, 0, 0, -60f,
                    0, 0, 1, 0, -90f,
                    -0.213f, -0.715f, -0.072f, 0f, 255f}));

            ImageButton effect13 = findViewById(R.id.effect13);
            effect13.setColorFilter(new ColorMatrixColorFilter(new float[]{

                    1, 0, 0, 0, 0,
                    0, 1, 0, 0, 0,
                    0, 0, 1, 0, 90f,
                    0.213f, 0.715f, 0.072f, 0f, 255f}));

            ImageButton effect14 = findViewById(R.id.effect14);
            // All color output is zero and alpha copies the input red channel. The picture becomes
            // black, opaque where it was red and clear where it had no red.
            effect14.setColorFilter(new ColorMatrixColorFilter(new float[]{

                    0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0,
                    1f, 0f, 0f, 0f, 0f}));

            ImageButton effect15 = findViewById(R.id.effect15);
            // This matrix and the ones that follow only scale each channel and alpha, with no
            // offsets. A factor above 1 brightens that channel, clamped at 255, and a factor above
            // 1 on alpha makes partly transparent pixels more opaque.
            effect15.setColorFilter(new ColorMatrixColorFilter(new float[]{

                    1.3750000f, 0, 0, 0, 0,
                    0, 1.3906250f, 0, 0, 0,
                    0, 0, 1.1640625f, 0, 0,
                    0f, 0f, 0f, 1.6796875f, 0f}));

            ImageButton effect16 = findViewById(R.id.effect16);
            effect16.setColorFilter(new ColorMatrixColorFilter(new float[]{

                    1.5234375f, 0, 0, 0, 0,
                    0, 1.203125f, 0, 0, 0,
                    0, 0, 1.015625f, 0, 0,
                    0f, 0f, 0f, 1.28125f, 0f}));

            ImageButton effect17 = findViewById(R.id.effect17);
            effect17.setColorFilter(new ColorMatrixColorFilter(new float[]{

                    1.0390625f, 0, 0, 0, 0,
                    0, 1.3671875f, 0, 0, 0,
                    0, 0, 1.5000000f, 0, 0,
                    0f, 0f, 0f, 1.4921875f, 0f}));

            ImageButton effect18 = findViewById(R.id.effect18);
            effect18.setColorFilter(new ColorMatrixColorFilter(new float[]{

                    1.5625000f, 0, 0, 0, 0,
                    0, 1.5656250f, 0, 0, 0,
                    0, 0, 1.0000000f, 0, 0,
                    0f, 0f, 0f, 1.5234375f, 0f}));

            ImageButton effect19 = findViewById(R.id.effect19);
            effect19.setColorFilter(new ColorMatrixColorFilter(new float[]{

                    0.96093750f, 0, 0, 0, 0,
                    0, 1.6171875f, 0, 0, 0,
                    0, 0, 1.4062500f, 0, 0,
                    0f, 0f, 0f, 0.8046875f, 0f}));

            ImageButton effect20 = findViewById(R.id.effect20);
            effect20.setColorFilter(new ColorMatrixColorFilter(new float[]{

                    .7109375f, 0, 0, 0, 0,
                    0, 1.34375f, 0, 0, 0,
                    0, 0, 1.35625f, 0, 0,
                    0f, 0f, 0f, 1.9921875f, 0f}));

            ImageButton effect21 = findViewById(R.id.effect21);
            effect21.setColorFilter(new ColorMatrixColorFilter(new float[]{

                    1.0703125f, 0, 0, 0, 0,
                    0, 1.250000f, 0, 0, 0,
                    0, 0, 1.1406250f, 0, 0,
                    0f, 0f, 0f, 1.4140625f, 0f}));

            ImageButton effect22 = findViewById(R.id.effect22);
            effect22.setColorFilter(new ColorMatrixColorFilter(new float[]{

                    1.195312500f, 0, 0, 0, 0,
                    0, .6718750f, 0, 0, 0,
                    0, 0, .3984375f, 0, 0,
                    0f, 0f, 0f, 0.7265625f, 0f}));

            ImageButton effect23 = findViewById(R.id.effect23);
            effect23.setColorFilter(new ColorMatrixColorFilter(new float[]{

                    1.195312500f, 0, 0, 0, 0,
                    0, .6718750f, 0, 0, 0,
                    0, 0, .3984375f, 0, 0,
                    0f, 0f, 0f, 1.8671875f, 0f}));

            // colors
            LineColorPicker picker = findViewById(R.id.lineColorPicker);
            // Each int is a packed ARGB color shown as a swatch in the line picker. Picking a
            // swatch calls colorChangeListener directly.
            picker.setColors(new int[]{-1, -3355444, -6710887, -10066330, -13421773, -16777216, -16744448,
                    -16531396, -7092878, -10027264, -5051299, -8355840, -7490048, -3022287, -2097408, -16747170,
                    -16724839, -8388652, -16243353, -16777077, -16776961, -7167537, -8388608, -3407872, -1883596,
                    -58368, -7667573, -4377692, -65281, -35560, -29696, -22510});
            picker.setSelectedColor(Color.RED);
            picker.setOnColorChangedListener(colorChangeListener);

            picker.getColor();

            // Builds a wheel color dialog by hand from builder's fields. The labels "Choose
            // color", "ok" and "cancel" and their listeners are written into builder.a.a, and
            // white is placed first in builder.p. The optional sliders, text field and swatch
            // strip are then added one by one, each only when its flag on builder is set.
            findViewById(R.id.iv_pick_color).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Avyayaya_FaceAgingActivity_AA activity = Avyayaya_FaceAgingActivity_AA.this;
                    f.h.a.k.c_2 builder = new f.h.a.k.c_2(activity);
                    builder.a.a.f = "Choose color";
                    builder.p[0] = Color.WHITE;
                    builder.c.setRenderer(EditorUtils.getWheelRenderer(f.h.a.c_2.b.FLOWER));
                    builder.c.setDensity(12);
                    builder.c.t.add(new ColorSelectedListener(activity));

                    // positive button wraps the color listener, negative button only closes the dialog
                    ColorPositiveListener positiveListener = new ColorPositiveListener(activity, false);
                    f.h.a.k.b positiveClick = new f.h.a.k.b(builder, positiveListener);
                    builder.a.a.i = "ok";
                    builder.a.a.j = positiveClick;
                    DismissListener negativeListener = new DismissListener(activity);
                    builder.a.a.k = "cancel";
                    builder.a.a.l = negativeListener;

                    Context context = builder.a.a.a;
                    // builder.c(builder.p) gives the index of the starting color, and that entry
                    // of builder.p is passed on. If the entry is null, white is used instead.
                    int defaultColorIndex = builder.c(builder.p);
                    builder.c.j_3 = builder.p;
                    builder.c.k = defaultColorIndex;
                    Integer defaultColor = builder.p[defaultColorIndex];

                    builder.c.c(defaultColor == null ? Color.WHITE : defaultColor, true);
                    builder.c.setShowBorder(builder.j);

                    if (builder.h) {
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, f.h.a.k.c_2.a(context, f.h.a.g_2.default_slider_height));
                        f.h.a.m.c_2 lightnessSlider = new f.h.a.m.c_2(context);
                        builder.d = lightnessSlider;
                        lightnessSlider.setLayoutParams(p);
                        builder.b.addView(builder.d);
                        builder.c.setLightnessSlider(builder.d);
                        builder.d.setColor(builder.b(builder.p));
                        builder.d.setShowBorder(builder.j);
                    }
                    if (builder.i) {
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, f.h.a.k.c_2.a(context, f.h.a.g_2.default_slider_height));
                        f.h.a.m.b alphaSlider = new f.h.a.m.b(context);
                        builder.e = alphaSlider;
                        alphaSlider.setLayoutParams(p);
                        builder.b.addView(builder.e);
                        builder.c.setAlphaSlider(builder.e);
                        builder.e.setColor(builder.b(builder.p));
                        builder.e.setShowBorder(builder.j);
                    }
                    if (builder.k) {
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        EditText editText = (EditText) View.inflate(context, f.h.a.i.color_edit, null);
                        builder.f_3 = editText;
                        editText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                        builder.f_3.setSingleLine();
                        builder.f_3.setVisibility(View.GONE);
                        // The length cap follows the same builder.i flag that is passed to
                        // EditorUtils.colorToHex. This keeps the text field's limit consistent
                        // with the text it is filled with.
                        int maxLength = builder.i ? 9 : 7;
                        builder.f_3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                        builder.b.addView(builder.f_3, p);
                        builder.f_3.setText(EditorUtils.colorToHex(builder.b(builder.p), builder.i));
                        builder.c.setColorEdit(builder.f_3);
                    }
                    if (builder.l) {
                        LinearLayout linearLayout = (LinearLayout) View.inflate(context, f.h.a.i.color_preview, null);
                        builder.g = linearLayout;
                        linearLayout.setVisibility(View.GONE);
                        builder.b.addView(builder.g);
                        if (builder.p.length != 0) {
                            // One swatch is inflated for each entry of builder.p. The loop stops
                            // at the first null entry or once builder.m swatches exist, so a null
                            // entry hides every entry after it.
                            for (int i = 0; i < builder.p.length && i < builder.m && builder.p[i] != null; i++) {
                                LinearLayout view = (LinearLayout) View.inflate(context, f.h.a.i.color_selector, null);
                                ((ImageView) view.findViewById(f.h.a.h_2.image_preview)).setImageDrawable(new ColorDrawable(builder.p[i]));
                                builder.g.addView(view);
                            }
                        } else {
                            View view = View.inflate(context, f.h.a.i.color_selector, null);
                            ((ImageView) view).setImageDrawable(new ColorDrawable(Color.WHITE));
                        }
                        // The strip must be VISIBLE before the loop below, which skips a
                        // hidden strip and would leave the swatches unclickable.
                        builder.g.setVisibility(View.VISIBLE);
                        LinearLayout previewLayout = builder.g;
                        // The same builder.c(builder.p) index as above picks which swatch gets the
                        // white background. A null result falls back to the first swatch.
                        Integer defaultPos = builder.c(builder.p);
                        if (previewLayout != null) {
                            builder.c.y_2 = previewLayout;
                            if (defaultPos == null) {
                                defaultPos = 0;
                            }
                            int childCount = previewLayout.getChildCount();
                            if (childCount != 0 && previewLayout.getVisibility() == View.VISIBLE) {
                                // Only children that are LinearLayouts become swatches. Each
                                // preview image gets its own index as its tag, and a listener
                                // built on builder.c, so a click can tell which swatch was chosen.
                                for (int i = 0; i < childCount; i++) {
                                    View child = previewLayout.getChildAt(i);
                                    if (child instanceof LinearLayout) {
                                        LinearLayout swatch = (LinearLayout) child;
                                        if (i == defaultPos) {
                                            swatch.setBackgroundColor(Color.WHITE);
                                        }
                                        ImageView imageView = swatch.findViewById(f.h.a.h_2.image_preview);
                                        imageView.setClickable(true);
                                        imageView.setTag(i);
                                        imageView.setOnClickListener(new f.h.a.d_2(builder.c));
                                    }
                                }
                            }
                        }
                    }
                    // The dialog is shown only after every optional part has been added to
                    // builder.b, so the parts are in place when it first appears.
                    builder.a.a().show();
                }
            });

         findViewById(R.id.iv_reset_color).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                  // ColorChangeListener treats Color.WHITE as removing the tint.
                  colorChangeListener.onColorChanged(Color.WHITE);
             }
         });
    }


    /**
     * After any branch runs, clearSelection takes the current sticker out of edit mode. The
     * frames, tattoo, lights and stickers buttons open the same activity, and the mode extra and
     * request code tell them apart.
     */
    public View.OnClickListener toolbarClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivEffects:
                    // This button toggles the effects strip; the stickers and text buttons always
                    // hide it.
                    effectsScroll.setVisibility(effectsScroll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    break;

                case R.id.ivFrames:
                    startActivityWithMode(framesRequestCode, Avyayaya_StickersActivity_AA.class, 0);

                    break;

                case R.id.ivTattoo:
                    startActivityWithMode(tattooRequestCode, Avyayaya_StickersActivity_AA.class, 2);

                    break;
                case R.id.ivLights:
                    startActivityWithMode(lightsRequestCode, Avyayaya_StickersActivity_AA.class, 1);

                    break;
                case R.id.ivSnapText:
                    Intent snapTextIntent = new Intent(Avyayaya_FaceAgingActivity_AA.this, Avyayaya_SnapeTextActivity_AA.class);
                   startActivityForResult(snapTextIntent,snapTextRequestCode);

                    break;
                case R.id.ivStickers:
                    effectsScroll.setVisibility(View.GONE);

                    startActivityWithMode(stickersRequestCode, Avyayaya_StickersActivity_AA.class, 3);

                    break;
                case R.id.ivText:
                    effectsScroll.setVisibility(View.GONE);

                    // The text sticker dialog is shown with no preset text.
                    TextStickerDialog textDialog = new TextStickerDialog(Avyayaya_FaceAgingActivity_AA.this);
                    textDialog.dirty = false;
                    textDialog.presetText = null;
                    textDialog.resultCallback = new ResultCallback() {
                        @Override
                        public void onResult(Exception error, String text, Typeface font, int color, String colorMode) {
                        }
                    };
                    textDialog.show();

                    break;
                default:
                    break;
            }
            clearSelection();
        }
    };

    /**
     * This is the callback passed to the interstitial listener in onCreate. It is the only code
     * that hides the progress overlay.
     */
    public void hideProgress() {
        progressOverlay.setVisibility(LinearLayout.INVISIBLE);
    }

    /**
     * The mode value goes in the "mode" extra. The request code decides which branch of
     * onActivityResult handles the reply.
     */
    public void startActivityWithMode(int requestCode, Class<?> cls, int mode) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("mode", mode);
        startActivityForResult(intent, requestCode);

        // Passing 0 for both animations removes the transition. It has to be called right after
        // starting the activity to take effect.
        overridePendingTransition(0, 0);
    }

    /**
     * The view's tag must be a numeric String. Tag N applies the same matrix as preview button
     * effect(N+1), so tag 0 is the identity and tag 22 matches effect23. A tag outside 0–22
     * changes nothing, and a non-numeric tag makes parseInt throw.
     */
    public void effectClick(View view) {
        int effect = Integer.parseInt((String) view.getTag());

        if (effect == 0) {
            // Each call replaces any earlier filter on the target, so effects never stack: picking
            // tag 0 afterwards restores the original colors.
            for (ImageView target : effectTargets) {
                target.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1, 0, 0, 0, 0,
                        0, 1, 0, 0, 0,
                        0, 0, 1, 0, 0,
                        0, 0, 0, 1, 0}));
            }
        } else if (effect == 1) {
            for (ImageView target : effectTargets) {
                target.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        0.213f, 0.715f, 0.072f, 0, 0,
                        0.213f, 0.715f, 0.072f, 0, 0,
                        0.213f, 0.715f, 0.072f, 0, 0,
                        0f, 0f, 0f, 1f, 0f}));
            }
        } else if (effect == 2) {
            for (ImageView target : effectTargets) {
                // EditorUtils.applySepia is the same helper used on the effect3 preview button,
                // which keeps the preview and the result consistent.
                EditorUtils.applySepia(target);
            }
        } else if (effect == 3) {
            for (ImageView target : effectTargets) {
                target.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        .5f, 0, 0, 0, 0,
                        0, .2f, 0, 0, 0,
                        0, 0, -1.8f, 0, 0,
                        -1.0f, 0, 0, 1f, 0}));
            }
        } else if (effect == 4) {
            for (ImageView target : effectTargets) {
                target.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        3.2f, 0, 0, 0, -280.5f,
                        0, 3.2f, 0, 0, -280.5f,
                        0, 0, 3.2f, 0, -280.5f,
                        0f, 0f, 0f, 1f, 0f}));
            }
        } else if (effect == 5) {
            for (ImageView target : effectTargets) {
                target.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.5f, 0, 0, 0, -63.75f,
                        0, 1.5f, 0, 0, -63.75f,
                        0, 0, 1.5f, 0, -63.75f,
                        0, 0, 0, 1f, 0}));
            }
        } else if (effect == 6) {
            for (ImageView target : effectTargets) {
                target.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        2f, 0, 0, 0, 0,
                        0, 2f, 0, 0, 0,
                        0, 0, 2f, 0, 0,
                        0f, 0f, 0f, .5f, 0f}));
            }
        } else if (effect == 7) {
            for (ImageView target : effectTargets) {
                target.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        2f, 0, 0, 0, 0,
                        0, 2f, 0, 0, 0,
                        0, 0, 2f, 0, 0,
                        0f, 0f, 0f, 1f, 0f,
                        -.1f, -.1f, -.1f, 0f, 1f}));
            }
        } else if (effect == 8) {
            for (ImageView target : effectTargets) {
                target.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        0, 0, 0, 0, 60f,
                        0, 0, 0, 0, 60f,
                        0, 0, 0, 0, 90f,
                        -0.213f, -0.715f, -0.072f, 0f, 255f}));
            }
        } else if (effect == 9) {
            for (ImageView target : effectTargets) {
                target.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1, 0, 0, 0, -60f,
                        0, 1, 0, 0, -60f,
                        0, 0, 1, 0, -90f,
                        0, 0, 0, 1f, 0}));
            }
        } else if (effect == 10) {
            for (ImageView target : effectTargets) {
                target.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1, 0, 0, 0, -60f,
                        0, 1, 0, 0, -60f,
                        0, 0, 1, 0, -90f,
                        0.213f, 0.715f, 0.072f, 0f, 255f}));
            }
        } else if (effect == 11) {
            for (ImageView target : effectTargets) {
                target.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1, 0, 0, 0, -60f,
                        0, 1, 0, 0, -60f,
                        0, 0, 1, 0, -90f,
                        -0.213f, -0.715f, -0.072f, 0f, 255f}));
            }
        } else if (effect == 12) {
            for (ImageView target : effectTargets) {
                target.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1, 0, 0, 0, 0,
                        0, 1, 0, 0, 0,
                        0, 0, 1, 0, 90f,
                        0.213f, 0.715f, 0.072f, 0f, 255f}));
            }
        } else if (effect == 13) {
            for (ImageView target : effectTargets) {
                target.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0,
                        1f, 0f, 0f, 0f, 0f}));
            }
        } else if (effect == 14) {
            for (ImageView target : effectTargets) {
                target.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.375f, 0, 0, 0, 0,
                        0, 1.390625f, 0, 0, 0,
                        0, 0, 1.1640625f, 0, 0,
                        0f, 0f, 0f, 1.6796875f, 0f}));
            }
        } else if (effect == 15) {
            for (ImageView target : effectTargets) {
                target.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.5234375f, 0, 0, 0, 0,
                        0, 1.203125f, 0, 0, 0,
                        0, 0, 1.015625f, 0, 0,
                        0f, 0f, 0f, 1.28125f, 0f}));
            }
        } else if (effect == 16) {
            for (ImageView target : effectTargets) {
                target.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.0390625f, 0, 0, 0, 0,
                        0, 1.3671875f, 0, 0, 0,
                        0, 0, 1.5f, 0, 0,
                        0f, 0f, 0f, 1.4921875f, 0f}));
            }
        } else if (effect == 17) {
            for (ImageView target : effectTargets) {
                target.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.5625f, 0, 0, 0, 0,
                        0, 1.565625f, 0, 0, 0,
                        0, 0, 1.0f, 0, 0,
                        0f, 0f, 0f, 1.5234375f, 0f}));
            }
        } else if (effect == 18) {
            for (ImageView target : effectTargets) {
                target.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        0.9609375f, 0, 0, 0, 0,
                        0, 1.6171875f, 0, 0, 0,
                        0, 0, 1.40625f, 0, 0,
                        0f, 0f, 0f, 0.8046875f, 0f}));
            }
        } else if (effect == 19) {
            for (ImageView target : effectTargets) {
                target.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        .7109375f, 0, 0, 0, 0,
                        0, 1.34375f, 0, 0, 0,
                        0, 0, 1.35625f, 0, 0,
                        0f, 0f, 0f, 1.9921875f, 0f}));
            }
        } else if (effect == 20) {
            for (ImageView target : effectTargets) {
                target.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.0703125f, 0, 0, 0, 0,
                        0, 1.25f, 0, 0, 0,
                        0, 0, 1.140625f, 0, 0,
                        0f, 0f, 0f, 1.4140625f, 0f}));
            }
        } else if (effect == 21) {
            for (ImageView target : effectTargets) {
                target.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.1953125f, 0, 0, 0, 0,
                        0, .671875f, 0, 0, 0,
                        0, 0, .3984375f, 0, 0,
                        0f, 0f, 0f, 0.7265625f, 0f}));
            }
        } else if (effect == 22) {
            for (ImageView target : effectTargets) {
                target.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.1953125f, 0, 0, 0, 0,
                        0, .671875f, 0, 0, 0,
                        0, 0, .3984375f, 0, 0,
                        0f, 0f, 0f, 1.8671875f, 0f}));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request codes are public static fields. They must stay distinct from each other,
        // from the crop request code and from the image picker's code, or results go to the wrong
        // branch.
        if (requestCode == stickersRequestCode && resultCode == RESULT_OK) {
            // The stickers, lights and tattoo branches do the same thing. They open the returned
            // URI string with openStream and decode it. The bitmap is added as a sticker that is
            // not blurred, and the is_color flag becomes the sticker's filter mode.
            String imagePath = data.getStringExtra("image_path");
            boolean isColor = data.getBooleanExtra("is_color", false);

            try (InputStream input = openStream(imagePath, this)) {
                Bitmap image = BitmapFactory.decodeStream(input);
                addSticker(image, false, isColor);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == lightsRequestCode && resultCode == RESULT_OK) {
            String imagePath = data.getStringExtra("image_path");
            boolean isColor = data.getBooleanExtra("is_color", false);

            try (InputStream input = openStream(imagePath, this)) {
                Bitmap image = BitmapFactory.decodeStream(input);
                addSticker(image, false, isColor);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == tattooRequestCode && resultCode == RESULT_OK) {
            String imagePath = data.getStringExtra("image_path");
            boolean isColor = data.getBooleanExtra("is_color", false);

            try (InputStream input = openStream(imagePath, this)) {
                Bitmap image = BitmapFactory.decodeStream(input);
                addSticker(image, false, isColor);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == framesRequestCode && resultCode == RESULT_OK) {
            String imagePath = data.getStringExtra("image_path");
            data.getBooleanExtra("is_color", false);

            // The background may have been moved, scaled or rotated under an earlier frame. It is
            // reset so each new frame, or no frame, starts from the unmoved photo.
            backgroundImage.setRotation(0);
            backgroundImage.setTranslationX(0);
            backgroundImage.setTranslationY(0);
            backgroundImage.setScaleX(1);
            backgroundImage.setScaleY(1);

            // removing frame
            if (imagePath.isEmpty()) {
                ImageView framesView = findViewById(R.id.ivFramesOverlay);
                framesView.setImageResource(0);

                backgroundImage.setOnTouchListener(null);
            } else {
                try (InputStream input = openStream(imagePath, this)) {
                    ImageView framesView = findViewById(R.id.ivFramesOverlay);
                    framesView.setImageBitmap(BitmapFactory.decodeStream(input));

                    backgroundImage.setOnTouchListener(new StickerTouchListener());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if(requestCode == snapTextRequestCode && resultCode == RESULT_OK){
            // Only one caption exists at a time: the overlay is emptied before the new text view
            // is added.
            snapTextOverlay.removeAllViews();
            String	text = data.getStringExtra("text");
            TextView view = new TextView(this);

            view.setTextColor(Color.WHITE);
            view.setGravity(Gravity.CENTER);

            // 3 dp converted to pixels is used as top and bottom padding. For example, on a
            // density of 2 it is 6 px. The 0x88000000 background is black at alpha 0x88 (136 of
            // 255), so the photo shows through the band.
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            view.setPadding(0, (int) px, 0, (int)px);
            view.setBackgroundColor(0x88000000);
            view.setText(text);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.END_OF);

           snapTextOverlay.addView(view, params);

            // Moving, scaling and rotating are all switched off, so the listener only receives
            // touches on the caption. Its selection callback is empty.
            StickerTouchListener listener = new StickerTouchListener();
            listener.rotatable = false;
            listener.scalable = false;
            listener.movable = false;
            listener.selectionCallback = new Selectable() {
                @Override
                public void selected() {
                }
            };
            view.setOnTouchListener(listener);
        }else if (requestCode == e_2.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // When the crop screen returns no intent, result stays null.
            CropImageView.b result = data == null ? null
                    : (f_2) data.getParcelableExtra(CropImageActivity.EXTRA_RESULT);
            if (resultCode == RESULT_OK) {
                String filePath = EditorUtils.getFilePath(this, result.b);

                // In mode 1 the cropped file replaces the background. In mode 0 it becomes a
                // blurred, deletable sticker. In mode 2 nothing is decoded in this branch.
                if (pickMode != 2) {
                    Bitmap image = BitmapFactory.decodeFile(filePath);

                    if (pickMode == 1) {
                        backgroundImage.setImageBitmap(image);
                    } else {
                        // handling big images

                        DisplayMetrics d = getResources().getDisplayMetrics();
                        float densityFactor = d.density;

                        // Stickers are limited to 320 dp on their longer side, converted to
                        // pixels, and the aspect ratio is kept. For example, at density 2 a
                        // 1000x500 px image is 500x250 dp. It is scaled to 640 px wide and
                        // 250/500*640 = 320 px high.
                        float maxSize = densityFactor * 320f;
                        int width = image.getWidth();
                        int height = image.getHeight();

                        float dWidth = (width / densityFactor);
                        float dHeight = (height / densityFactor);

                        if (dWidth > 320f || dHeight > 320f) {
                            Bitmap scaledImage;
                            if (dWidth > dHeight) {
                                int newWidth = (int) maxSize;
                                float expectedHeight = dHeight / dWidth * newWidth;

                                scaledImage = Bitmap.createScaledBitmap(image, newWidth, (int)expectedHeight, true);
                            } else {
                                int newHeight = (int) maxSize;
                                float expectedWidth = dWidth / dHeight * newHeight;

                                scaledImage = Bitmap.createScaledBitmap(image, (int)expectedWidth, newHeight, true);
                            }

                            addSticker(scaledImage, true, false);
                        } else {
                            addSticker(image, true, false);
                        }
                    }
                }
            } else if (resultCode == CropImageActivity.RESULT_ERROR) {
                Exception error = result.c;
            }
        } else if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            // The picked file's path is wrapped in a file Uri and passed to v2.a. Mode 1 also
            // passes 480 and 800 to the builder, mode 2 passes 1 and 1, and other modes pass
            // nothing extra. The builder's b method is then given the activity, and the crop
            // branch above handles the image that comes back.
            String imagePath = ImagePicker.getFirstImageOrNull(data).getPath();

            if (pickMode == 1) {
                e_2 cropBuilder = v2.a(Uri.fromFile(new File(imagePath)));
                cropBuilder.a(480, 800);
                cropBuilder.b(Avyayaya_FaceAgingActivity_AA.this);
            } else if (pickMode == 2) {
                e_2 cropBuilder = v2.a(Uri.fromFile(new File(imagePath)));
                cropBuilder.a(1, 1);
                cropBuilder.b(this);
            } else {
                v2.a(Uri.fromFile(new File(imagePath)))
                        .b(Avyayaya_FaceAgingActivity_AA.this);
            }
        }
    }


    public static InputStream openStream(String image, Context context) throws IOException {
        URI imageUri = URI.create(image);
        String scheme = imageUri.getScheme();
        String path = imageUri.getPath();
        if (scheme.equals("file") && path.startsWith("/android_asset/")) {
            String asset = path.replace("/android_asset/", "");
            return context.getAssets().open(asset);
        }
        return imageUri.toURL().openStream();
    }

    /**
     * This only ends edit mode; activeSticker keeps pointing at the sticker. The seek bar row is
     * hidden only when some sticker has been active.
     */
    public void clearSelection() {
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
          stickerSeekBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * canDelete selects the look. When true, the sticker shows a copy blurred at strength 50 and
     * records opacity 50. When false, it shows the bitmap as given and records 10. Both start with
     * paint alpha 200 out of 255. canFilter is passed into StickerData.
     */
    public void addSticker(Bitmap imageBitmap, boolean canDelete, boolean canFilter) {
        StickerView sticker = new StickerView(this);

        StickerData data = new StickerData(imageBitmap, false, "", null, canFilter);

        if (canDelete) {
            Bitmap blurBitmap = blurBitmap(imageBitmap, 50, true);
            data.opacity = 50;
            sticker.getAlphaPaint().setAlpha(200);
            sticker.setBitmap(blurBitmap);
        } else {
            blurBitmap(imageBitmap, 50, true);
            data.opacity = 10;
            sticker.getAlphaPaint().setAlpha(200);
            sticker.setBitmap(imageBitmap);
        }

        sticker.setTag(data);

        // On touch the sticker becomes activeSticker. Both shared listeners are then pointed at
        // its StickerData, its view and the paint from getAlphaPaint, so the seek bars and color
        // pickers affect only this sticker.
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onTouch(StickerView sticker) {
                clearSelection();

                Avyayaya_FaceAgingActivity_AA.this.activeSticker = sticker;
                Avyayaya_FaceAgingActivity_AA.this.activeSticker.setInEdit(true);

                StickerData touchedData = (StickerData) sticker.getTag();

                blendListener.stickerData = touchedData;
                colorChangeListener.stickerData = touchedData;

                blendListener.stickerView = sticker;
                blendListener.paint = sticker.getAlphaPaint();

                colorChangeListener.stickerView = sticker;
                colorChangeListener.colorPaint = sticker.getAlphaPaint();

                stickerSeekBarLayout.setVisibility(View.VISIBLE);
            }
        });

        // Stickers fill the whole container, and later stickers are added on top of earlier ones.
        blendingContainer.addView(sticker, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        stickerViews.add(sticker);

        // A newly added sticker takes over edit mode at once. The listeners are not pointed at it
        // until it is first touched.
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }

        activeSticker = sticker;
        activeSticker.setInEdit(true);
    }

    /**
     * pickMode must be set before the picker starts, because onActivityResult reads it when the
     * crop result comes back.
     */
    public void bgGallaryClick(View v) {
        pickMode = 1;
        ImagePicker.create(this)
                .returnMode(ReturnMode.ALL) // set whether pick and / or camera action should return immediate result or not.
                .folderMode(true) // folder mode
                .single() // single mode
                .start(); // start image picker activity
    }

    /**
     * pickMode 0 sends the picked image through the crop screen and adds it as a faded sticker.
     */
    public void stickerGallaryClick(View v) {
        pickMode = 0;
        ImagePicker.create(this).single().start();
    }

    /**
     * Fades a bitmap's edges and returns a new bitmap of the same size and config. Unless force is
     * set, strengths that are not a multiple of 10, and not 1, return null. This limits how often
     * a drag re-renders. A strength of 0 is treated as 1.
     */
    public Bitmap blurBitmap(Bitmap bmp, int radius, boolean force) {
        if (radius == 0) {
            radius = 1;
        }

        if (radius % 10 != 0 && radius != 1 && !force) {
            return null;
        }

        int scaledRadius = radius;

        if (radius == 0) {
            scaledRadius = 1;
        } else {
            int w = bmp.getWidth();
            int h = bmp.getHeight();

            int referenceValue;
            if (w < h) {
                referenceValue = w;
            } else {
                referenceValue = h;
            }

            // The strength is scaled to the bitmap's shorter side, counted in units of 300 px. For
            // example, a 600x900 bitmap at strength 50 gets 600/300*50 = 100 px. Tiny images can
            // round down to 0, which is raised to 1 below.
            scaledRadius = (int) ((referenceValue / 300f) * radius);
        }

        if (scaledRadius == 0) {
            scaledRadius = 1;
        }

        Log.e("blending", scaledRadius + ":" + radius + "w:h" + bmp.getWidth() + "," + bmp.getHeight());

        Bitmap outputBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
        final Canvas canvas = new Canvas(outputBitmap);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        // A rectangle inset by the blur radius on every side is drawn with a blur mask, giving an
        // opaque center that fades toward the borders.
        paint.setMaskFilter(new android.graphics.BlurMaskFilter(scaledRadius, android.graphics.BlurMaskFilter.Blur.NORMAL));

        Path p = new Path();
        p.moveTo(scaledRadius, scaledRadius);

        p.lineTo(canvas.getWidth() - scaledRadius, scaledRadius);
        p.lineTo(canvas.getWidth() - scaledRadius, canvas.getHeight() - scaledRadius);
        p.lineTo(scaledRadius, canvas.getHeight() - scaledRadius);
        p.lineTo(scaledRadius, scaledRadius);
        p.close();

        canvas.drawPath(p, paint);

        // SRC_IN keeps the bitmap's pixels only where the blurred rectangle has alpha, so the
        // picture takes on the rectangle's soft edges.
        paint.setXfermode(new android.graphics.PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmp, 0, 0, paint);

        return outputBitmap;
    }

    /**
     * The fields are filled by addSticker's touch callback, which is also when the seek bar row
     * becomes visible. They stay pointed at the last touched sticker.
     */
    public class BlendSeekBarListener extends TrackingSeekBarListener {
        public Paint paint = new Paint();
        public StickerData stickerData;
        public StickerView stickerView = null;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {

                // While dragging, the fade is recomputed from stickerData.bitmap without force, so
                // only values such as 10, 20 or 30 take effect. For example, a drag that ends on
                // 37 shows the 30 version until the finger lifts.
                if (seekBar.getId() == R.id.sbStickerFadding) {
                    Bitmap blurBitmap = blurBitmap(stickerData.bitmap, progress, false);

                    if (blurBitmap != null) {
                        stickerView.setSameBitmap(blurBitmap);
                        stickerData.opacity = progress;
                        Log.e("blending", String.valueOf(progress));
                    }
                } else {
                    // alpha
                    if (paint != null) {
                        // The progress value is used directly as the sticker paint's alpha.
                        // invalidate then redraws the sticker with it.
                        paint.setAlpha(progress);
                    }

                    if (stickerView != null) {
                        stickerView.invalidate();
                    }
                }
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (seekBar.getId() == R.id.sbStickerFadding) {
                Bitmap blurBitmap = blurBitmap(stickerData.bitmap, seekBar.getProgress(), true);

                if (blurBitmap != null) {
                    stickerView.setSameBitmap(blurBitmap);
                    stickerView.invalidate();
                }

                stickerData.opacity = seekBar.getProgress();
            }
        }
    }

    /**
     * This listener is shared by the line picker and the reset button. Before any sticker is
     * touched, colorPaint is the listener's own new Paint, so a color choice changes nothing on
     * screen.
     */
    public class ColorChangeListener implements OnColorChangedListener {
        public Paint colorPaint = new Paint();
        public StickerData stickerData;
        public StickerView stickerView = null;

        @Override
        public void onColorChanged(int newColor) {
            Log.d("FaceAging", "Selected color " + Integer.toHexString(newColor));

            if (colorPaint != null) {
                // White removes the filter. Any other color by default uses SRC_IN, which paints
                // the color over every visible pixel and keeps each pixel's alpha.
                if (newColor != Color.WHITE) {
                    ColorFilter cf = new android.graphics.PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN);

                    // Stickers whose data has colorMode get a lighting filter instead, which tints
                    // rather than replaces. Each channel is multiplied by the color's channel
                    // divided by 255, and the add value 1 raises only blue, by one. For example,
                    // with 0xFF808080 a pixel of 200 becomes about 100.
                    if (stickerView != null && stickerData.colorMode) {
                        cf = new LightingColorFilter(newColor, 1);
                    }

                    colorPaint.setColorFilter(cf);
                } else {
                    colorPaint.setColorFilter(null);
                }
            }

            if (stickerView != null) {
                stickerView.invalidate();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home behaves like the back button. Done starts a new SaveImageTask each time it is
        // tapped, and only the latest task is kept for onDestroy to cancel.
        switch (id) {
            case android.R.id.home: {
                onBackPressed();
            }
            break;

            case R.id.action_done: {
                saveTask = new SaveImageTask();
                saveTask.execute();
            }
            break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.avyayaya_menu_main, menu);
        return true;
    }

    /**
     * gmsBannerAd is never assigned in this class, so these null checks skip its pause, resume and
     * destroy calls unless another class sets it.
     */
    @Override
    public void onPause() {
        if (gmsBannerAd != null) {
            gmsBannerAd.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (gmsBannerAd != null) {
            gmsBannerAd.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (gmsBannerAd != null) {
            gmsBannerAd.destroy();
        }
        // This instance's banner is released with the activity.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();

        // A save still in progress is cancelled with interruption allowed, after the activity
        // itself is torn down.
        if (saveTask != null) {
            if (saveTask.getStatus() == AsyncTask.Status.RUNNING) {
                saveTask.cancel(true);
            }
        }
    }

    /**
     * onPreExecute must run first: it renders the screen into image, which doInBackground then
     * writes. The path returned is null whenever any step fails, and onPostExecute uses that to
     * choose between an error toast and the success dialog.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, String> {
        public android.app.Dialog progressDialog;
        public Bitmap image;

        @Override
        public String doInBackground(Void... voids) {
            // The rendered bitmap is also kept in the static EditorUtils.lastSavedBitmap, whether
            // or not the file write succeeds.
            EditorUtils.lastSavedBitmap = image;

            FileOutputStream fout = null;

            String path = null;

            File imageFile = null;
            SaveType saveType = SaveType.GALLERY;

            try {
                // StorageHelper creates a new file named with an IMG_ prefix and a .png suffix for
                // the gallery save type. Any exception leaves path null, so the error toast is
                // shown.
                imageFile = StorageHelper.getInstance(Avyayaya_FaceAgingActivity_AA.this).createTempFile(saveType, "IMG_", ".png");
                fout = new FileOutputStream(imageFile);
                // PNG is lossless, so the quality value 100 has no effect. compress answers false
                // when the stream could not be written, as on a full storage.
                if (!image.compress(Bitmap.CompressFormat.PNG, 100, fout)) {
                    throw new IOException("PNG not written");
                }

                fout.flush();
                fout.close();

                // path is set only after the PNG is fully written and the stream closed.
                path = imageFile.getAbsolutePath();
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                Log.e("path", ex.getMessage());

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("path", e.getMessage());

            } catch (Exception e) {
                Log.e("path", e.getMessage());
                e.printStackTrace();

            } finally {
                if (fout != null) {
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return path;
        }

        @Override
        public void onPostExecute(String path) {
            super.onPostExecute(path);

            // The dialog is dismissed in both outcomes, before the path is checked.
            progressDialog.dismiss();
            if (path == null) {
                Toast.makeText(Avyayaya_FaceAgingActivity_AA.this, "Image could not be saved!", Toast.LENGTH_SHORT).show();
                return;
            }

            // Scanning the new file lets the media store pick it up. The dialog cannot be
            // cancelled by tapping outside, so the user must choose whether to open the saved
            // creations.
            MediaScannerConnection.scanFile(Avyayaya_FaceAgingActivity_AA.this, new String[]{path}, null,new MediaScanListener());
            new AlertDialog.Builder(Avyayaya_FaceAgingActivity_AA.this)
                    .setCancelable(false)
                    .setTitle("Image Saved Successfully!")
                    .setMessage("Do You Want To See Your Creations?")
                    .setPositiveButton("Yes", new OpenCreationsListener(Avyayaya_FaceAgingActivity_AA.this))
                    .setNegativeButton("No", new DismissListener(Avyayaya_FaceAgingActivity_AA.this)).show();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // The active sticker leaves edit mode before the layout is drawn, so the saved picture
            // reflects the stickers outside edit mode.
            clearSelection();

            // The views are drawn here, on the main thread that owns them; doInBackground only
            // writes the file.
            RelativeLayout containerLayout = findViewById(R.id.rl_content);

            // The capture matches rl_content's current pixel size. ARGB_8888 uses 4 bytes per
            // pixel; if that runs out of memory, RGB_565 uses 2 bytes with no alpha. For example,
            // 1080x1920 needs about 8.3 MB instead of 4.1 MB.
            try {
                image = Bitmap.createBitmap(containerLayout.getWidth(), containerLayout.getHeight(),
                        Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                image = Bitmap.createBitmap(containerLayout.getWidth(), containerLayout.getHeight(),
                        Bitmap.Config.RGB_565);
            }

            final Canvas canvas = new Canvas(image);
            containerLayout.draw(canvas);

            // The translucent full-screen dialog with the custom progress layout stays up until
            // onPostExecute dismisses it.
            progressDialog = new Dialog(Avyayaya_FaceAgingActivity_AA.this, android.R.style.Theme_Translucent);
           progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
           progressDialog.setContentView(R.layout.avyayaya_custom_progress_dialog);
            progressDialog.show();
        }
    }
}
