// Stand-in, under its compiled name, for the colour-wheel dialog library's layout ids; the app
// carries the layouts.
package f.h.a;

import com.telleTro.sTattosIncPIC.R;

public final class i {
    public static final int color_edit = R.layout.color_edit;
    public static final int color_preview = R.layout.color_preview;
    public static final int color_selector = R.layout.color_selector;

    private i() {
    }
}
