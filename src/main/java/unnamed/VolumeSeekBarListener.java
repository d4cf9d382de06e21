/*
 * Converts progress with the bar's own max rather than a fixed 100, so it works for any max:
 * progress 50 of max 200 gives 0.25. Changes made in code are not reported.
 */
package unnamed;

import android.widget.SeekBar;

import kotlin.jvm.functions.Function1;

/**
 * A volume slider of 0..100: each change the user makes passes the volume, 0.0 to 1.0, to the
 * callback.
 */
public final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Function1 callback;

    public VolumeSeekBarListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            callback.invoke(Float.valueOf(progress / (float) seekBar.getMax()));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
