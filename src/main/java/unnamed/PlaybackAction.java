/*
 * Callback contract through which the trim preview starts playback without knowing the player
 * behind it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Plays a recording for the trim preview: from startMs of the original take, onStart when sound
 * begins, onEnd once it finished or was stopped.
 */
public interface PlaybackAction {
    void play(RecordingEntity recording, long startMs, Function0 onStart, Function0 onEnd);
}
