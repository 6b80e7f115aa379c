// Stand-in, under its compiled name, for the colour-wheel dialog library's wheel view (not served
// here): a touch picks hue by angle and saturation by distance from the centre; the lightness and
// alpha sliders set the rest.
package f.h.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class c_2 extends View {
    public enum b { FLOWER, CIRCLE }

    public final List<OnColorSelectedListener> t = new ArrayList<>();
    public Integer[] j_3;
    public int k;
    public LinearLayout y_2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0, 0, 1};
    private int alpha = 255;
    private f.h.a.l.c_2 renderer = new f.h.a.l.c_2(true);
    private int density = 10;
    private boolean showBorder;
    private f.h.a.m.c_2 lightnessSlider;
    private f.h.a.m.b alphaSlider;
    private EditText colorEdit;

    public c_2(Context context) {
        super(context);
    }

    public void setRenderer(f.h.a.l.c_2 renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setLightnessSlider(f.h.a.m.c_2 slider) {
        lightnessSlider = slider;
        slider.wheel = this;
    }

    public void setAlphaSlider(f.h.a.m.b slider) {
        alphaSlider = slider;
        slider.wheel = this;
    }

    public void setColorEdit(EditText colorEdit) {
        this.colorEdit = colorEdit;
    }

    public int getSelectedColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    /** Selects color; with updateViewsOnly the listeners are not told. */
    public void c(int color, boolean updateViewsOnly) {
        alpha = Color.alpha(color);
        Color.colorToHSV(color, hsv);
        changed(!updateViewsOnly);
    }

    public void setLightness(float lightness) {
        hsv[2] = lightness;
        changed(true);
    }

    public void setAlphaValue(int alpha) {
        this.alpha = alpha;
        changed(true);
    }

    private void changed(boolean notify) {
        int color = getSelectedColor();
        if (j_3 != null && k < j_3.length) {
            j_3[k] = color;
        }
        if (lightnessSlider != null) {
            lightnessSlider.setColor(color);
        }
        if (alphaSlider != null) {
            alphaSlider.setColor(color);
        }
        if (colorEdit != null) {
            colorEdit.setText(String.format("#%08X", color));
        }
        if (notify) {
            for (OnColorSelectedListener listener : t) {
                listener.onColorSelected(color);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        renderer.draw(canvas, getWidth() / 2f, getHeight() / 2f, radius * 0.9f, density, hsv[2], paint);
        if (showBorder) {
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            double angle = Math.toRadians(hsv[0]);
            float r = radius * 0.9f * hsv[1];
            canvas.drawCircle(getWidth() / 2f + (float) (r * Math.cos(angle)), getHeight() / 2f - (float) (r * Math.sin(angle)), radius / density, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = getHeight() / 2f - event.getY();
        float radius = Math.min(getWidth(), getHeight()) * 0.45f;
        // Hue and saturation are taken exactly from the touch point here, whereas the library
        // snaps to the nearest drawn colour circle.
        hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
        changed(event.getAction() == MotionEvent.ACTION_UP);
        return true;
    }
}
