/*
 * Forwards the dialog's answer to the editor's colorChangeListener, the same listener the live
 * preview uses. With reset, the chosen colour is ignored and Color.WHITE is sent, which the editor
 * treats as no tint. allColors is never read.
 */
package app.photo.editor;

import android.content.DialogInterface;
import android.graphics.Color;

import com.telleTro.sTattosIncPIC.Avyayaya_FaceAgingActivity_AA;

import f.h.a.k.ColorPickerClickListener;

/**
 * OK on the colour wheel tints the active sticker with the chosen colour, or with reset removes
 * the tint.
 */
public class ColorPositiveListener implements ColorPickerClickListener {
    private final Avyayaya_FaceAgingActivity_AA activity;
    private final boolean reset;

    public ColorPositiveListener(Avyayaya_FaceAgingActivity_AA activity, boolean reset) {
        this.activity = activity;
        this.reset = reset;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        activity.colorChangeListener.onColorChanged(reset ? Color.WHITE : selectedColor);
    }
}
