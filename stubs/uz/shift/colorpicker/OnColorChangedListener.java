// Stand-in for the line colour picker library (not served here): told the colour touched.
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
