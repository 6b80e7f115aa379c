package app.callbacks;

/**
 * Declares no methods; TextStickerDialog casts it to one concrete callback class before use.
 */
public interface ResultCallback {
}
