/*
 * Each pad gets its own listener holding its index and the activity. On every touch it reads, at
 * that moment, the activity's sound id field for its index and the activity's SoundPool. Ids
 * loaded after the listener was attached are therefore picked up without rebinding.
 */
package base;

import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;

import taiko.virtual.instrument.TaikoActivity;

/**
 * Pad {@code index} (0-7 for btn1-btn8) of TaikoActivity: a touch down plays its sample through the
 * activity's SoundPool, in the order onResume loads them.
 */
public final class DrumTouchListener implements View.OnTouchListener {
    public final int index;
    public final TaikoActivity activity;

    public DrumTouchListener(int index, TaikoActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // ACTION_POINTER_DOWN counts too, so a second finger landing while another is held still
        // sounds; moves and lifts play nothing.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            Integer soundId = soundId();
            SoundPool soundPool = activity.soundPool;
            // Before onResume has loaded the samples there is nothing to play.
            if (soundPool != null && soundId != null) {
                // Full volume on both channels, priority 1, no loop and normal rate.
                soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
            }
        }
        // Returning true consumes every event of the gesture, including the ones that play
        // nothing.
        return true;
    }

    private Integer soundId() {
        switch (index) {
            case 0:
                return activity.fuchiSoundId;
            case 1:
                return activity.fuchiAltSoundId;
            case 2:
                return activity.suSoundId;
            case 3:
                return activity.shimeSoundId;
            case 4:
                return activity.odaikoMediumSoundId;
            case 5:
                return activity.okedoSoundId;
            case 6:
                return activity.odaikoLoud3SoundId;
            // Any index outside 0-6, not only 7, plays this sample.
            default:
                return activity.odaikoLoudSoundId;
        }
    }
}
