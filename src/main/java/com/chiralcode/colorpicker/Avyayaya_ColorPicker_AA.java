/*
 * All state is the hsv array, which starts at hue 0, saturation 0, value 1. setColor fills it,
 * onTouchEvent overwrites it on every event, onDraw places the marker from it, and getColor turns
 * it back into a colour int. The wheel's shader is built in onSizeChanged, so it exists only after
 * the view is laid out.
 */
package com.chiralcode.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import colorpicker.ColorChangeListener;

/**
 * A colour wheel: hue around the centre, saturation outwards. A touch picks the colour under it
 * and tells colorChangeListener.
 */
public class Avyayaya_ColorPicker_AA extends View {
    public ColorChangeListener colorChangeListener;

    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0, 0, 1};

    public Avyayaya_ColorPicker_AA(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(4);
    }

    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    private float radius() {
        // Half the shorter side less an 8 px margin: a 200 × 300 view gives 92.
        return Math.min(getWidth(), getHeight()) / 2f - 8;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int[] hues = new int[13];
        // Thirteen stops 30° apart; the first and last both have hue 0, so the sweep closes
        // without a seam.
        for (int i = 0; i < hues.length; i++) {
            // SweepGradient runs clockwise on screen, while hue angles here run anticlockwise.
            hues[i] = Color.HSVToColor(new float[]{(360 - i * 30) % 360, 1, 1});
        }
        Shader sweep = new SweepGradient(w / 2f, h / 2f, hues, null);
        // Math.max keeps the radius at least 1, since RadialGradient rejects a radius of 0 or
        // less.
        Shader white = new RadialGradient(w / 2f, h / 2f, Math.max(1, radius()), Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        // White fading to transparent is drawn over the hues, so the centre has saturation 0 and
        // the rim has full saturation.
        wheelPaint.setShader(new ComposeShader(sweep, white, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        canvas.drawCircle(cx, cy, r, wheelPaint);
        double angle = Math.toRadians(hsv[0]);
        markerPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        // y is subtracted because screen y grows downwards while the angle is measured
        // anticlockwise.
        canvas.drawCircle(cx + (float) (Math.cos(angle) * hsv[1] * r), cy - (float) (Math.sin(angle) * hsv[1] * r), 12, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = getHeight() / 2f - event.getY();
        // Adding 360 and then taking the remainder maps atan2's −180..180 range to 0..360; a touch
        // straight above the centre gives 90.
        hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        // Distance over radius, capped at 1 for touches outside the wheel: with a 92 px radius, a
        // touch 46 px out gives 0.5.
        hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / Math.max(1, radius()));
        hsv[2] = 1;
        invalidate();
        if (colorChangeListener != null) {
            colorChangeListener.onColorChanged(getColor());
        }
        return true;
    }
}
