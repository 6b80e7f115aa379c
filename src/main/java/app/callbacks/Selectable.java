package app.callbacks;

/**
 * Told when the view it belongs to is touched and so becomes the selected one.
 */
public interface Selectable {
    void selected();
}
