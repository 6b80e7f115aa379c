/*
 * Tests the editor's two text tools on a freshly opened editor. The snap-text caption goes through
 * a separate screen launched for result. snapText starts that screen by hand, answers its dialog
 * and forwards an OK result back, so a second caption must replace the first and a cancel must
 * leave it. The text sticker goes through TextStickerDialog: typed text, a touched wheel colour
 * and a chosen font must reach the preview, and on the tick become a sticker bitmap trimmed tight
 * to red glyphs.
 */
package com.telleTro.sTattosIncPIC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.photo.editor.StickerData;
import app.textsticker.TextStickerDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {
    /**
     * Reopened before every test, so sticker and caption counts start at zero.
     */
    private Avyayaya_FaceAgingActivity_AA editor;

    @Before
    public void openEditor() {
        editor = Host.start(new Intent(RuntimeEnvironment.getApplication(), Avyayaya_FaceAgingActivity_AA.class));
        idle();
    }

    private static void idle() {
        // Runs all work already due on the paused main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the snap-text screen from the editor and answers its dialog with the button given. */
    private Avyayaya_SnapeTextActivity_AA snapText(String text, int button) {
        editor.findViewById(R.id.ivSnapText).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // Robolectric records the start but launches nothing, so the helper starts the screen
        // itself and later delivers its result by hand.
        Avyayaya_SnapeTextActivity_AA screen = Host.start(started.intent);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(text);
        dialog.getButton(button).performClick();
        idle();
        // Only an OK result reaches the editor; a cancelled screen's result is dropped, which is
        // why the caption survives.
        if (shadowOf(screen).getResultCode() == Activity.RESULT_OK) {
            shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        }
        return screen;
    }

    @Test
    public void captionRoundTripReplacesTheCaption() {
        snapText("Hello", AlertDialog.BUTTON_POSITIVE);
        snapText("Bye", AlertDialog.BUTTON_POSITIVE);
        ViewGroup captions = editor.findViewById(R.id.rlSnapTextOverLay);
        // A second round replaces the caption rather than adding one.
        assertEquals(1, captions.getChildCount());
        assertEquals("Bye", ((TextView) captions.getChildAt(0)).getText().toString());

        Avyayaya_SnapeTextActivity_AA cancelled = snapText("Ignored", AlertDialog.BUTTON_NEGATIVE);
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertEquals("Bye", ((TextView) captions.getChildAt(0)).getText().toString());

        Avyayaya_SnapeTextActivity_AA waiting = Host.start(new Intent(editor, Avyayaya_SnapeTextActivity_AA.class));
        // Back must not close this screen while its dialog is still waiting for an answer.
        waiting.onBackPressed();
        assertFalse(waiting.isFinishing());
    }

    private TextStickerDialog openTextDialog() {
        editor.findViewById(R.id.ivText).performClick();
        idle();
        return (TextStickerDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void textStickerIsTheTrimmedTextInThePickedColourAndFont() {
        TextStickerDialog dialog = openTextDialog();
        ((EditText) dialog.findViewById(R.id.etText)).setText("Hi");
        TextView preview = dialog.findViewById(R.id.tvPreview);
        assertEquals("Hi", preview.getText().toString());

        dialog.findViewById(R.id.ivColor).performClick();
        idle();
        View wheel = dialog.findViewById(R.id.colorPicker);
        long now = SystemClock.uptimeMillis();
        // A touch 8 px inside the right edge at half height lies at angle 0. Under c_2's touch
        // rule that is hue 0 and saturation min(1, (w/2 - 8) / 0.45w), which is 1 for any width of
        // 160 px or more. At full lightness that gives Color.RED.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.getWidth() - 8, wheel.getHeight() / 2f, 0));
        assertEquals(Color.RED, preview.getCurrentTextColor());

        dialog.findViewById(R.id.ivFont).performClick();
        ViewGroup fonts = dialog.findViewById(R.id.llFonts);
        assertEquals(2, fonts.getChildCount());
        fonts.getChildAt(1).performClick();
        // Each font entry carries its Typeface as its tag, so picking entry 1 must put that same
        // typeface on the preview.
        assertEquals(fonts.getChildAt(1).getTag(), preview.getTypeface());
        idle();

        dialog.findViewById(R.id.ivTick).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, editor.stickerViews.size());
        Bitmap text = ((StickerData) editor.activeSticker.getTag()).bitmap;
        assertTrue(text.getWidth() < preview.getWidth() && text.getHeight() < preview.getHeight());
        // The flags are left, top, right and bottom. Each is set when a visible pixel touches that
        // edge, which proves the bitmap has no empty border around the text.
        boolean[] edges = new boolean[4];
        int red = 0;
        for (int y = 0; y < text.getHeight(); y++) {
            for (int x = 0; x < text.getWidth(); x++) {
                int pixel = text.getPixel(x, y);
                if (Color.alpha(pixel) > 0) {
                    edges[0] |= x == 0;
                    edges[1] |= y == 0;
                    edges[2] |= x == text.getWidth() - 1;
                    edges[3] |= y == text.getHeight() - 1;
                }
                // Only exactly opaque red pixels count, so anti-aliased edges add nothing; a count
                // over 20 shows the picked colour was applied.
                red += pixel == Color.RED ? 1 : 0;
            }
        }
        assertTrue(edges[0] && edges[1] && edges[2] && edges[3]);
        assertTrue(red > 20);
    }

    @Test
    public void whitespaceIsRefusedAndTheCrossCloses() {
        TextStickerDialog dialog = openTextDialog();
        ((EditText) dialog.findViewById(R.id.etText)).setText("   ");
        dialog.findViewById(R.id.ivTick).performClick();
        assertEquals("Please enter text!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, editor.stickerViews.size());
        dialog.findViewById(R.id.ivCross).performClick();
        assertFalse(dialog.isShowing());
    }
}
