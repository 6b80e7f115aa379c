/*
 * Seek bar listener base whose touch-start callback does nothing; subclasses supply the other
 * callbacks.
 */
package app.storage;

import android.widget.SeekBar;

public abstract class TrackingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
}
