/*
 * The editor drives the view through the exposed alpha paint, whose alpha and colour filter change
 * how the bitmap is drawn, and through setInEdit, which toggles the frame. Each view owns a
 * StickerTouchListener with every gesture allowed and no selection callback. Selection is
 * therefore reported only through the OperationListener, before the gesture sees the event.
 */
package app.photo.editor.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import app.photo.editor.geometry.StickerTouchListener;

/**
 * One sticker over the photo: its bitmap drawn in the middle of the view with the alpha paint,
 * and a frame round it while it is being edited. A touch on the bitmap reports the sticker and
 * moves, scales and rotates it; a touch elsewhere is left to the views below.
 */
public class StickerView extends View {
    public interface OperationListener {
        void onTouch(StickerView sticker);
    }

    private final Paint alphaPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final StickerTouchListener gestures = new StickerTouchListener();
    private Bitmap bitmap;
    private boolean inEdit;
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        // Three density-independent pixels, for example 6 px at density 2; the stroke straddles
        // the bitmap's edge.
        framePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
    }

    public Paint getAlphaPaint() {
        return alphaPaint;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /** Swaps in a bitmap of the same size, such as a faded copy, keeping the sticker's place. */
    public void setSameBitmap(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public RectF getBitmapRect() {
        // Centres the bitmap: a 300 × 300 view with a 100 × 100 bitmap gives left = top = 100 and
        // the rect (100, 100, 200, 200), and a bitmap larger than the view gets negative edges.
        // The bitmap must already be set, which onDraw and onTouchEvent check before calling.
        float left = (getWidth() - bitmap.getWidth()) / 2f, top = (getHeight() - bitmap.getHeight()) / 2f;
        return new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        RectF rect = getBitmapRect();
        canvas.drawBitmap(bitmap, rect.left, rect.top, alphaPaint);
        if (inEdit) {
            canvas.drawRect(rect, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Returning false on ACTION_DOWN also means the rest of that gesture goes to other
            // views, not to this one.
            if (bitmap == null || !getBitmapRect().contains(event.getX(), event.getY())) {
                return false;
            }
            if (operationListener != null) {
                operationListener.onTouch(this);
            }
        }
        return gestures.onTouch(this, event);
    }
}
