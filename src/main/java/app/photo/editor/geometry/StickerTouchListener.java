/*
 * One listener per view keeps the finger state between events. ACTION_DOWN records the raw
 * position, a second finger records the span, and each move compares against the last recorded
 * value and then updates it, so scale, rotation and position change in small steps. The flags and
 * selectionCallback are public and can be changed between gestures.
 */
package app.photo.editor.geometry;

import android.view.MotionEvent;
import android.view.View;

import app.callbacks.Selectable;
import app.geometry.Vector2D;

/**
 * Moves the view it is set on with one finger, and scales and rotates it with two, as its flags
 * allow. A touch first tells selectionCallback.
 */
public class StickerTouchListener implements View.OnTouchListener {
    public boolean rotatable = true;
    public boolean scalable = true;
    public boolean movable = true;
    public Selectable selectionCallback;

    /**
     * These are raw screen coordinates, because the view-local ones shift as the view itself is
     * translated.
     */
    private float lastX, lastY;
    private boolean resync;
    private final Vector2D lastSpan = new Vector2D();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                if (selectionCallback != null) {
                    selectionCallback.selected();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                span(view, event, lastSpan);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the view goes on moving it from where it is at its next move.
                resync = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    Vector2D span = new Vector2D();
                    span(view, event, span);
                    float length = span.length(), lastLength = lastSpan.length();
                    // Example: fingers moving from 100 px apart to 200 px apart turn scale 1 into
                    // 2. When the last length is 0, the division is skipped.
                    if (scalable && lastLength > 0) {
                        float scale = view.getScaleX() * length / lastLength;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    if (rotatable) {
                        Vector2D from = new Vector2D(), to = new Vector2D();
                        from.set(lastSpan);
                        to.set(span);
                        // Copies are passed, so lastSpan and span keep their values whatever
                        // angleBetween does with its arguments.
                        view.setRotation(view.getRotation() + Vector2D.angleBetween(from, to));
                    }
                    // Each move is measured from the previous one, not from the start of the
                    // gesture.
                    lastSpan.set(span);
                } else if (resync) {
                    // lastX and lastY are not updated during two-finger moves. This move therefore
                    // only catches up with the remaining finger, instead of jumping the view by
                    // the gap.
                    resync = false;
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                } else if (movable) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
        }
        return true;
    }

    /** The vector between the first two fingers, in the parent's frame so that it is unaffected by the view's own rotation and scale. */
    private static void span(View view, MotionEvent event, Vector2D out) {
        float[] v = {event.getX(1) - event.getX(0), event.getY(1) - event.getY(0)};
        // mapVectors applies the matrix's scale and rotation but not its translation; with the
        // view at scale 2, a local gap of 50 px becomes 100 px.
        view.getMatrix().mapVectors(v);
        out.set(v[0], v[1]);
    }
}
