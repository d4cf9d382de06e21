/*
 * MediaPlayer error hook that logs the error, releases the overdub player and calls back.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import kotlin.jvm.functions.Function0;

/** The overdub's audio could not be played: the player is freed and listener is told. */
public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final RecorderHolder engine;
    public final Function0 listener;

    public PlayerErrorListener(RecorderHolder engine, Function0 listener) {
        this.engine = engine;
        this.listener = listener;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.e("AudioEngine", "playback error " + what + "/" + extra);
        if (engine.player == mediaPlayer) {
            engine.player = null;
        }
        mediaPlayer.release();
        listener.invoke();
        // Returning true marks the error as handled, so MediaPlayer does not also call its
        // completion listener, and listener runs once.
        return true;
    }
}
