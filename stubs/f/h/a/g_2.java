// Stand-in, under its compiled name, for the colour-wheel dialog library's dimension ids; the app
// carries the values.
package f.h.a;

import com.telleTro.sTattosIncPIC.R;

public final class g_2 {
    public static final int default_slider_height = R.dimen.default_slider_height;

    private g_2() {
    }
}
