// Stand-in, under its compiled name, for the colour-wheel dialog library: the positive button
// hands the wheel's colour to the caller's listener.
package f.h.a.k;

import android.content.DialogInterface;

public class b implements DialogInterface.OnClickListener {
    private final c_2 builder;
    private final ColorPickerClickListener listener;

    public b(c_2 builder, ColorPickerClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onClick(dialog, builder.c.getSelectedColor(), builder.c.j_3);
    }
}
