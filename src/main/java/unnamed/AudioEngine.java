/*
 * A static facade over SoundPlayUtils: init calls its initialize, and release removes the reinit
 * task from its handler.
 */
package unnamed;

import android.content.Context;

import taiko.virtual.instrument.SoundPlayUtils;

/**
 * The drum screen's view of the sound engine (SoundPlayUtils). The samples are loaded once per
 * process and stay loaded, so release() only drops what the open screen had scheduled.
 */
public final class AudioEngine {
    private AudioEngine() {
    }

    /** Loads the samples unless that has been done already (usually at app start). */
    public static void init(Context context) {
        SoundPlayUtils.INSTANCE.initialize(context);
    }

    /** Cancels a pending stream reopen after a device change; play() reopens it on demand. */
    public static void release() {
        // removeCallbacks does nothing when no task is queued, so release can be called
        // repeatedly.
        SoundPlayUtils.mainHandler.removeCallbacks(SoundPlayUtils.reinitTask);
    }
}
