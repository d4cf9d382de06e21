/*
 * MediaPlayer completion hook that releases the overdub player and then calls back.
 */
package unnamed;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function0;

/** The overdub's audio has played to its end: the player is freed and listener is told. */
public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final RecorderHolder engine;
    public final Function0 listener;

    public PlayerCompletionListener(RecorderHolder engine, Function0 listener) {
        this.engine = engine;
        this.listener = listener;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Only a player the engine still holds is detached, so a newer player set in the meantime
        // is left alone; this one is released either way, before listener runs.
        if (engine.player == mediaPlayer) {
            engine.player = null;
        }
        mediaPlayer.release();
        listener.invoke();
    }
}
