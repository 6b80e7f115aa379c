/*
 * Passes each colour straight to the editor's colorChangeListener, so the sticker changes while
 * the wheel dialog is still open, before any OK.
 */
package app.photo.editor;

import com.telleTro.sTattosIncPIC.Avyayaya_FaceAgingActivity_AA;

import f.h.a.OnColorSelectedListener;

/**
 * A colour touched on the wheel tints the active sticker at once, as a preview.
 */
public class ColorSelectedListener implements OnColorSelectedListener {
    private final Avyayaya_FaceAgingActivity_AA activity;

    public ColorSelectedListener(Avyayaya_FaceAgingActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color) {
        activity.colorChangeListener.onColorChanged(color);
    }
}
