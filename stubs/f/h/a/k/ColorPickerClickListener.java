// Stand-in for the colour-wheel dialog library (not served here): told the colour when the
// dialog's positive button is pressed.
package f.h.a.k;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
