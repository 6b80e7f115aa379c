// Stand-in, under its compiled name, for the colour-wheel dialog library's dialog builder (not
// served here); the app inlines its build step, so only the fields and helpers it reads are here.
package f.h.a.k;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

public class c_2 {
    public final DialogBuilder a;
    public final LinearLayout b;
    public final f.h.a.c_2 c;
    public f.h.a.m.c_2 d;
    public f.h.a.m.b e;
    public EditText f_3;
    public LinearLayout g;
    /** Lightness slider, alpha slider, border, hex text, preview swatches. */
    public boolean h = true, i = false, j = true, k = false, l = false;
    /** Most preview swatches. */
    public int m = 1;
    /** The palette; its last set entry is the starting colour. */
    public final Integer[] p = new Integer[5];

    public c_2(Context context) {
        b = new LinearLayout(context);
        b.setOrientation(LinearLayout.VERTICAL);
        c = new f.h.a.c_2(context);
        b.addView(c);
        a = new DialogBuilder(context, b);
    }

    public static int a(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    /** Index of the last set palette entry, or null for an empty palette. */
    public Integer c(Integer[] colors) {
        Integer last = null;
        for (int n = 0; n < colors.length; n++) {
            if (colors[n] != null) {
                last = n;
            }
        }
        return last;
    }

    /** The starting colour, white for an empty palette. */
    public int b(Integer[] colors) {
        Integer index = c(colors);
        return index == null ? Color.WHITE : colors[index];
    }

    public static final class DialogBuilder {
        public final Params a;
        private final View content;

        DialogBuilder(Context context, View content) {
            a = new Params(context);
            this.content = content;
        }

        public AlertDialog a() {
            return new AlertDialog.Builder(a.a).setTitle(a.f).setView(content)
                    .setPositiveButton(a.i, a.j).setNegativeButton(a.k, a.l).create();
        }
    }

    public static final class Params {
        public final Context a;
        public CharSequence f, i, k;
        public DialogInterface.OnClickListener j, l;

        Params(Context context) {
            a = context;
        }
    }
}
