/*
 * Robolectric tests that drive Avyayaya_FaceAgingActivity_AA the way a user would. @Before opens a
 * fresh editor for each test on a photo written into the temporary folder. The tests click views,
 * menu items and dialog buttons, feed pickers their answers through the activity shadow, and read
 * back pixels, colour filters, saved files and toasts. Work the editor posts runs only when the
 * main looper is idled, so most steps that change the screen are followed by idle() before
 * anything is checked.
 */
package com.telleTro.sTattosIncPIC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.SaveType;
import app.photo.editor.StickerData;
import app.photo.editor.geometry.StickerTouchListener;
import app.photo.editor.sticker.StickerView;
import app.storage.StorageHelper;

/**
 * NATIVE graphics mode draws real pixels, which the getPixel checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * A new folder for each test, removed afterwards by the rule.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private Avyayaya_FaceAgingActivity_AA editor;

    @Before
    public void openEditor() throws Exception {
        File photo = Host.photo(dir.getRoot(), 200, 100, Color.RED);
        editor = Host.start(new Intent(RuntimeEnvironment.getApplication(), Avyayaya_FaceAgingActivity_AA.class)
                .putExtra("blend_image_path", photo.getPath()));
        // Runs what the activity posted while starting, so views have their sizes before any test
        // measures them.
        shadowOf(editor.getMainLooper()).idle();
    }

    /**
     * Assumes the photo view holds a BitmapDrawable; anything else fails with a
     * ClassCastException.
     */
    private Bitmap background() {
        return ((BitmapDrawable) editor.backgroundImage.getDrawable()).getBitmap();
    }

    /**
     * Assumes a ColorMatrixColorFilter. getArray returns the 4 × 5 matrix row by row, so index 0
     * is red from red and index 18 is alpha from alpha.
     */
    private static float[] matrix(ImageView view) {
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(m);
        return m.getArray();
    }

    /**
     * Sends one pointer with equal downTime and eventTime. For an event obtained this way the raw
     * coordinates equal x and y, so raw deltas equal local ones.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Starts a picker from the editor and hands back its answer. */
    private ShadowActivity.IntentForResult answer(Intent data) {
        // Call this only after a click that started an activity for result; otherwise started is
        // null.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // receiveResult calls onActivityResult with the request code the editor used.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, data);
        return started;
    }

    private StickerView addTouchedSticker(int color) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        editor.addSticker(bitmap, false, true);
        // Runs the layout, so the sticker has its size before its centre is computed.
        shadowOf(editor.getMainLooper()).idle();
        StickerView sticker = editor.activeSticker;
        // The tap lands on the bitmap because StickerView centres it, so the sticker reports
        // itself and becomes the selected one.
        touch(sticker, MotionEvent.ACTION_DOWN, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        touch(sticker, MotionEvent.ACTION_UP, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        shadowOf(editor.getMainLooper()).idle();
        return sticker;
    }

    @Test
    public void showsThePhotoAndUpGoesBack() {
        // 200 is the width of the photo written in openEditor, so the bitmap reached the view
        // without being resized.
        assertEquals(200, background().getWidth());
        View canvas = editor.findViewById(R.id.rl_content);
        assertEquals(canvas.getWidth(), canvas.getHeight());
        shadowOf(editor).clickMenuItem(android.R.id.home);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void effectsApplyToThePhotoAndPreviewOnTheirOwnButtons() {
        View strip = editor.findViewById(R.id.effects_scroll);
        editor.findViewById(R.id.ivEffects).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        editor.findViewById(R.id.ivEffects).performClick();
        assertEquals(View.GONE, strip.getVisibility());

        editor.findViewById(R.id.effect2).performClick();
        assertEquals(0.213f, matrix(editor.backgroundImage)[0], 0f);
        editor.findViewById(R.id.effect3).performClick();
        // 0.393 is the first entry of EditorUtils.applySepia's matrix.
        assertEquals(0.393f, matrix(editor.backgroundImage)[0], 0f);
        // effect7 previews its own half-alpha matrix and effect2 keeps its grayscale one.
        assertEquals(0.5f, matrix(editor.findViewById(R.id.effect7))[18], 0f);
        assertEquals(0.213f, matrix(editor.findViewById(R.id.effect2))[0], 0f);
        // The tags "0" to "22" are Strings, because findViewWithTag compares with equals; each
        // view must already carry a preview filter.
        for (int i = 0; i < 23; i++) {
            assertNotNull(((ImageView) editor.getWindow().getDecorView().findViewWithTag(String.valueOf(i))).getColorFilter());
        }
    }

    @Test
    public void pickersAddStickersAndFramesGoOverThePhoto() {
        // Each row is {button, expected mode, expected request code}.
        int[][] buttons = {{R.id.ivStickers, 3, 0}, {R.id.ivLights, 1, 1}, {R.id.ivTattoo, 2, 2}};
        for (int[] b : buttons) {
            editor.findViewById(b[0]).performClick();
            ShadowActivity.IntentForResult started = answer(new Intent()
                    .putExtra("image_path", "file:///android_asset/stickers_neon/neon_1.png").putExtra("is_color", true));
            assertEquals(Avyayaya_StickersActivity_AA.class.getName(), started.intent.getComponent().getClassName());
            assertEquals(b[1], started.intent.getIntExtra("mode", -1));
            assertEquals(b[2], started.requestCode);
        }
        // One sticker view per answer, each added to blendingContainer.
        assertEquals(3, editor.stickerViews.size());
        assertEquals(3, editor.blendingContainer.getChildCount());

        ImageView frame = editor.findViewById(R.id.ivFramesOverlay);
        editor.findViewById(R.id.ivFrames).performClick();
        // peek leaves the record in place, so answer can still take it below.
        assertEquals(0, shadowOf(editor).peekNextStartedActivityForResult().intent.getIntExtra("mode", -1));
        answer(new Intent().putExtra("image_path", "file:///android_asset/stickers_frames/frame_1.png"));
        assertNotNull(frame.getDrawable());
        // The photo moves under the frame.
        touch(editor.backgroundImage, MotionEvent.ACTION_DOWN, 10, 10);
        touch(editor.backgroundImage, MotionEvent.ACTION_MOVE, 40, 30);
        // The move from (10, 10) to (40, 30) shifts the photo by 30 and 20.
        assertEquals(30f, editor.backgroundImage.getTranslationX(), 0f);
        assertEquals(20f, editor.backgroundImage.getTranslationY(), 0f);

        editor.findViewById(R.id.ivFrames).performClick();
        // An empty path removes the frame and puts the photo back to no translation.
        answer(new Intent().putExtra("image_path", ""));
        assertNull(frame.getDrawable());
        assertEquals(0f, editor.backgroundImage.getTranslationX(), 0f);
    }

    @Test
    public void aStickerIsSelectedMovedAndDeselected() {
        StickerView sticker = addTouchedSticker(Color.BLUE);
        View bars = editor.findViewById(R.id.ll_sticker_seekbar);
        assertEquals(View.VISIBLE, bars.getVisibility());
        // The same centring as StickerView.getBitmapRect, for a 100 px bitmap.
        float left = (sticker.getWidth() - 100) / 2f, top = (sticker.getHeight() - 100) / 2f;
        // Drawn with its alpha paint (200 of 255), framed in white while selected.
        assertEquals(200, Color.alpha(Host.render(sticker).getPixel((int) left + 50, (int) top + 50)));
        assertEquals(Color.WHITE, Host.render(sticker).getPixel((int) left, (int) top + 50));

        touch(sticker, MotionEvent.ACTION_DOWN, left + 50, top + 50);
        touch(sticker, MotionEvent.ACTION_MOVE, left + 70, top + 45);
        // From the ACTION_DOWN at the centre to 20 right and 5 up gives a translation of (20, −5).
        assertEquals(20f, sticker.getTranslationX(), 0f);
        assertEquals(-5f, sticker.getTranslationY(), 0f);

        // A touch on the photo away from the sticker deselects it.
        touch(editor.blendingContainer, MotionEvent.ACTION_DOWN, 2, 2);
        assertEquals(View.GONE, bars.getVisibility());
        // OR-ing in 0xFF000000 drops the alpha of the drawn pixel, so only its colour is compared.
        assertEquals(Color.BLUE, Host.render(sticker).getPixel((int) left + 20, (int) top + 50) | 0xFF000000);
        // The pixel two to the left of the bitmap is transparent once the frame is off.
        assertEquals(0, Color.alpha(Host.render(sticker).getPixel((int) left - 2, (int) top + 50)));
    }

    @Test
    public void twoFingersScaleAndRotate() {
        View view = editor.backgroundImage;
        StickerTouchListener listener = new StickerTouchListener();
        // Pointer ids 0 and 1; the second id has to be set, since a new PointerProperties has id
        // 0.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        // The spans are (100, 0) then (0, 200). The length doubles from 100 to 200 and the
        // direction turns a quarter, giving scale 2 and rotation 90.
        float[][][] steps = {{{0, 0}, {100, 0}}, {{0, 0}, {0, 200}}};
        // POINTER_DOWN carries pointer index 1 in its index bits.
        int[] actions = {MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_MOVE};
        for (int s = 0; s < 2; s++) {
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            for (int p = 0; p < 2; p++) {
                at[p].x = steps[s][p][0];
                at[p].y = steps[s][p][1];
            }
            // The listener is called directly rather than installed on the view, which only serves
            // as the target whose scale and rotation change.
            listener.onTouch(view, MotionEvent.obtain(0, 0, actions[s], 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        assertEquals(2f, view.getScaleX(), 0.001f);
        assertEquals(90f, view.getRotation(), 0.001f);
    }

    @Test
    public void opacityAndFadingBarsChangeTheSelectedSticker() {
        StickerView sticker = addTouchedSticker(Color.BLUE);
        SeekBar opacity = editor.findViewById(R.id.sbStickerOpacity);
        // Calls the bar's listener as if the user changed it, without moving the bar itself.
        shadowOf(opacity).getOnSeekBarChangeListener().onProgressChanged(opacity, 100, true);
        assertEquals(100, sticker.getAlphaPaint().getAlpha());

        SeekBar fading = editor.findViewById(R.id.sbStickerFadding);
        shadowOf(fading).getOnSeekBarChangeListener().onProgressChanged(fading, 40, true);
        assertEquals(40, ((StickerData) sticker.getTag()).opacity);
        // Resetting alpha to 255 leaves only the fade in the drawn pixel's alpha.
        sticker.getAlphaPaint().setAlpha(255);
        float left = (sticker.getWidth() - 100) / 2f, top = (sticker.getHeight() - 100) / 2f;
        // Removes the selection frame, which would otherwise cover the corner pixel checked below.
        editor.clearSelection();
        Bitmap shown = Host.render(sticker);
        assertEquals(255, Color.alpha(shown.getPixel((int) left + 50, (int) top + 50)));
        // The corner at (left + 1, top + 1) lies in the faded border, and the centre lies outside
        // it.
        assertTrue(Color.alpha(shown.getPixel((int) left + 1, (int) top + 1)) < 40);
    }

    @Test
    public void blurBitmapRules() {
        Bitmap bmp = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.BLUE);
        assertNull(editor.blurBitmap(bmp, 15, false));
        assertNotNull(editor.blurBitmap(bmp, 20, false));
        Bitmap faded = editor.blurBitmap(bmp, 0, false);
        assertEquals(600, faded.getWidth());
        // Radius 30 on a 300 px short side fades about 30 px in from each edge.
        Bitmap wide = editor.blurBitmap(bmp, 30, true);
        assertEquals(255, Color.alpha(wide.getPixel(300, 150)));
        // y 2 lies inside the roughly 30 px band, and y 60 lies beyond it.
        assertTrue(Color.alpha(wide.getPixel(300, 2)) < 60);
        assertTrue(Color.alpha(wide.getPixel(300, 60)) > 200);
    }

    @Test
    public void colourStripWheelAndResetTintTheSelectedSticker() {
        StickerView sticker = addTouchedSticker(Color.BLUE);
        View strip = editor.findViewById(R.id.lineColorPicker);
        // The strip picks on ACTION_UP; x = width − 1 is its last pixel, at y 5.
        touch(strip, MotionEvent.ACTION_UP, strip.getWidth() - 1, 5);
        assertTrue(sticker.getAlphaPaint().getColorFilter() instanceof LightingColorFilter);
        assertEquals(-22510, ((LightingColorFilter) sticker.getAlphaPaint().getColorFilter()).getColorMultiply());

        editor.findViewById(R.id.iv_reset_color).performClick();
        assertNull(sticker.getAlphaPaint().getColorFilter());

        editor.findViewById(R.id.iv_pick_color).performClick();
        shadowOf(editor.getMainLooper()).idle();
        AlertDialog wheelDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first f.h.a.c_2 found depth-first among the dialog's views.
        f.h.a.c_2 wheel = find(wheelDialog.getWindow().getDecorView(), f.h.a.c_2.class);
        // A touch at the right edge, level with the centre; after OK, the tint's multiply colour
        // must be Color.RED.
        touch(wheel, MotionEvent.ACTION_UP, wheel.getWidth() - 1, wheel.getHeight() / 2f);
        wheelDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(editor.getMainLooper()).idle();
        assertEquals(Color.RED, ((LightingColorFilter) sticker.getAlphaPaint().getColorFilter()).getColorMultiply());

        editor.findViewById(R.id.iv_pick_color).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        ((AlertDialog) second).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(editor.getMainLooper()).idle();
        assertFalse(second.isShowing());
    }

    @Test
    public void whiteRemovesTheTintAndPlainStickersTurnFlat() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        editor.addSticker(bitmap, false, false);
        shadowOf(editor.getMainLooper()).idle();
        StickerView sticker = editor.activeSticker;
        // ACTION_DOWN alone selects the sticker; no UP or idle is needed before
        // colorChangeListener reaches it.
        touch(sticker, MotionEvent.ACTION_DOWN, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        // Called directly, the same call the wheel's listeners make.
        editor.colorChangeListener.onColorChanged(Color.GREEN);
        assertTrue(sticker.getAlphaPaint().getColorFilter() instanceof PorterDuffColorFilter);
        editor.colorChangeListener.onColorChanged(Color.WHITE);
        assertNull(sticker.getAlphaPaint().getColorFilter());
    }

    private Intent crop(Intent cropRequest) {
        // Starts the crop screen with the editor's own request intent.
        CropImageActivity cropper = Host.start(cropRequest);
        View screen = ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) screen).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // Returned so the test can pass it to the editor as the crop's result.
        return shadowOf(cropper).getResultIntent();
    }

    @Test
    public void backgroundIsReplacedByACroppedPhoto() throws Exception {
        editor.findViewById(R.id.tvBgGallery).performClick();
        answer(new Intent().setData(Uri.fromFile(Host.photo(dir.getRoot(), 300, 200, Color.GREEN))));
        ShadowActivity.IntentForResult cropRequest = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(203, cropRequest.requestCode);
        shadowOf(editor).receiveResult(cropRequest.intent, Activity.RESULT_OK, crop(cropRequest.intent));
        // 480:800 of a 300x200 photo is 120x200.
        assertEquals(120, background().getWidth());
        assertEquals(200, background().getHeight());
        // (60, 100) is the centre of the 120 × 200 result.
        assertEquals(Color.GREEN, background().getPixel(60, 100));
    }

    @Test
    public void aGalleryPhotoBecomesAFadedStickerOfAtMost320dp() throws Exception {
        editor.findViewById(R.id.tvStickerGallery).performClick();
        answer(new Intent().setData(Uri.fromFile(Host.photo(dir.getRoot(), 800, 400, Color.GREEN))));
        ShadowActivity.IntentForResult cropRequest = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(cropRequest.intent, Activity.RESULT_OK, crop(cropRequest.intent));
        StickerData data = (StickerData) editor.activeSticker.getTag();
        float density = editor.getResources().getDisplayMetrics().density;
        // Width 800 becomes 320 dp, and the height keeps the 2:1 ratio at 160 dp; at density 1.5
        // that is 480 × 240 px.
        assertEquals((int) (320 * density), data.bitmap.getWidth());
        assertEquals((int) (160 * density), data.bitmap.getHeight());
        // A gallery photo starts with a fading value of 50.
        assertEquals(50, data.opacity);
    }

    @Test
    public void doneSavesAPngAndYesOpensTheCreations() {
        addTouchedSticker(Color.BLUE);
        // A thread-safe list, since onDraw might run on another thread while the test thread reads
        // it.
        List<Thread> drawnOn = new CopyOnWriteArrayList<>();
        View probe = new View(editor) {
            @Override
            protected void onDraw(android.graphics.Canvas canvas) {
                drawnOn.add(Thread.currentThread());
            }
        };
        // Without this, a plain View skips onDraw and records nothing.
        probe.setWillNotDraw(false);
        ((ViewGroup) editor.findViewById(R.id.rl_content)).addView(probe, 10, 10);
        shadowOf(editor.getMainLooper()).idle();
        // Drops the draws from the layout above, so only draws made while saving count.
        drawnOn.clear();
        shadowOf(editor).clickMenuItem(R.id.action_done);
        File folder = new File(StorageHelper.getInstance(editor).getSaveDirectory(SaveType.GALLERY));
        // Polls for up to 5000 ms until the question dialog is showing, since the save finishes
        // later.
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        View content = editor.findViewById(R.id.rl_content);
        // The PNG is as wide as the content view, so it is drawn at screen size.
        assertEquals(content.getWidth(), android.graphics.BitmapFactory.decodeFile(saved[0].getPath()).getWidth());

        // The content is drawn for the PNG on the main thread, not beside it.
        assertFalse(drawnOn.isEmpty());
        assertTrue(drawnOn.stream().allMatch(thread -> thread == editor.getMainLooper().getThread()));

        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        // Yes on the question opens the gallery of creations.
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(editor.getMainLooper()).idle();
        assertEquals(Avyayaya_GalleryActivity_AA.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSaveThatCannotWriteTheFileIsToldAndNotCalledSaved() throws Exception {
        File folder = new File(StorageHelper.getInstance(editor).getSaveDirectory(SaveType.GALLERY));
        // delete succeeds only on an empty folder; a plain file in its place makes writing into it
        // fail.
        assertTrue(folder.delete() && folder.createNewFile());
        shadowOf(editor).clickMenuItem(R.id.action_done);
        // Waits for a toast, since the save reports its result later.
        assertTrue(Host.await(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        assertEquals("Image could not be saved!", ShadowToast.getTextOfLatestToast());
        // No AlertDialog means the question after a save never appeared.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }

    /**
     * Searches depth-first with the root checked first, returning the first match or null when
     * there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
