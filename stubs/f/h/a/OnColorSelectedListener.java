// Stand-in for the colour-wheel dialog library (not served here): told each colour touched.
package f.h.a;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
