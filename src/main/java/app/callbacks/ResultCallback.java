package app.callbacks;

import android.graphics.Typeface;

/**
 * Receives what the text sticker dialog produced: the text, its font, colour and colour mode, or
 * the error that stopped it.
 */
public interface ResultCallback {
    void onResult(Exception error, String text, Typeface font, int color, String colorMode);
}
