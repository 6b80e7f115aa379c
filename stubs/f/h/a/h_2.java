// Stand-in, under its compiled name, for the colour-wheel dialog library's view ids; the app
// carries the layouts.
package f.h.a;

import com.telleTro.sTattosIncPIC.R;

public final class h_2 {
    public static final int image_preview = R.id.image_preview;

    private h_2() {
    }
}
