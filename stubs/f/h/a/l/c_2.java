// Stand-in, under its compiled name, for the colour-wheel dialog library's renderer: rings of
// dots, hue around and saturation outwards, at the wheel's lightness.
package f.h.a.l;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class c_2 {
    /** Flower dots grow towards the rim; circle dots keep one size. */
    private final boolean flower;

    public c_2(boolean flower) {
        this.flower = flower;
    }

    public void draw(Canvas canvas, float cx, float cy, float radius, int density, float lightness, Paint paint) {
        float[] hsv = new float[3];
        hsv[2] = lightness;
        for (int ring = 0; ring < density; ring++) {
            float r = radius * ring / (density - 1);
            float size = radius / density * (flower ? 0.4f + 0.6f * ring / density : 0.5f);
            int dots = ring == 0 ? 1 : ring * 6;
            for (int d = 0; d < dots; d++) {
                hsv[0] = 360f * d / dots;
                hsv[1] = (float) ring / (density - 1);
                paint.setColor(Color.HSVToColor(hsv));
                double angle = Math.toRadians(hsv[0]);
                canvas.drawCircle(cx + (float) (r * Math.cos(angle)), cy - (float) (r * Math.sin(angle)), size, paint);
            }
        }
    }
}
