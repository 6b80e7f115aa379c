/*
 * A single-method interface, so a lambda or a small class can implement it.
 */
package colorpicker;

/**
 * Told each colour picked on a colour picker view.
 */
public interface ColorChangeListener {
    void onColorChanged(int color);
}
