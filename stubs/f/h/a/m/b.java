// Stand-in, under its compiled name, for the colour-wheel dialog library's alpha slider:
// transparent to the colour, left to right; a touch sets the wheel's alpha.
package f.h.a.m;

import android.content.Context;
import android.graphics.Color;

public class b extends c_2 {
    public b(Context context) {
        super(context);
    }

    @Override
    protected int colorAt(float fraction) {
        return Color.argb((int) (fraction * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    protected void apply(float fraction) {
        wheel.setAlphaValue((int) (fraction * 255));
    }
}
