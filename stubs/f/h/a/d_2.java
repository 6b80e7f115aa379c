// Stand-in, under its compiled name, for the colour-wheel dialog library: a preview swatch's click
// selects the colour at the swatch's Integer tag.
package f.h.a;

import android.view.View;

public class d_2 implements View.OnClickListener {
    private final c_2 picker;

    public d_2(c_2 picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        Integer color = picker.j_3[(Integer) v.getTag()];
        if (color != null) {
            picker.c(color, false);
        }
    }
}
