/*
 * A plain holder of public fields, which the tests read back as a sticker view's tag. opacity is 0
 * until something sets it.
 */
package app.photo.editor;

import android.graphics.Bitmap;
import android.graphics.Typeface;

/**
 * What the editor keeps of a sticker: its unfaded bitmap, the fading value last set, and whether a
 * tint multiplies its colours (colorMode) or flattens it to one colour.
 */
public class StickerData {
    /**
     * Keeping the bitmap unfaded lets each new fading value start from the original rather than
     * from a copy that is already faded.
     */
    public Bitmap bitmap;
    public boolean isText;
    public String text;
    public Typeface typeface;
    public boolean colorMode;
    public int opacity;

    public StickerData(Bitmap bitmap, boolean isText, String text, Typeface typeface, boolean colorMode) {
        this.bitmap = bitmap;
        this.isText = isText;
        this.text = text;
        this.typeface = typeface;
        this.colorMode = colorMode;
    }
}
