// Stand-in, under its compiled name, for the colour-wheel dialog library's lightness slider:
// dark to the colour, left to right; a touch sets the wheel's lightness.
package f.h.a.m;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class c_2 extends View {
    public f.h.a.c_2 wheel;
    protected int color = Color.WHITE;
    private boolean showBorder;
    private final Paint paint = new Paint();

    public c_2(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    protected int colorAt(float fraction) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = fraction;
        return Color.HSVToColor(hsv);
    }

    protected void apply(float fraction) {
        wheel.setLightness(fraction);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int x = 0; x < getWidth(); x += 4) {
            paint.setColor(colorAt((float) x / getWidth()));
            canvas.drawRect(x, 0, x + 4, getHeight(), paint);
        }
        if (showBorder) {
            paint.setColor(Color.GRAY);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (wheel != null) {
            apply(Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth()))));
        }
        return true;
    }
}
