/*
 * Starts an overdub player once MediaPlayer has finished preparing it, then runs the callback that
 * begins the take over the audio that is already playing. The engine can stop or replace its
 * player while preparing is still under way. So the listener first checks that the prepared player
 * is still the one RecorderHolder.player holds, and it starts playback only then.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import kotlin.jvm.functions.Function0;

/**
 * The overdub player is ready (AudioPlayerTask): it starts at positionMs and then preparedListener
 * starts the take on top of it. A player that is no longer the engine's (stopped meanwhile) is
 * released instead.
 */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    /**
     * Wall-clock time at which preparing was requested; it is used only to log how long preparing
     * took.
     */
    public final long requestedAtMillis;
    public final RecorderHolder engine;
    public final int positionMs;
    public final Function0 preparedListener;

    public PlayerPreparedListener(long requestedAtMillis, RecorderHolder engine, int positionMs, Function0 preparedListener) {
        this.requestedAtMillis = requestedAtMillis;
        this.engine = engine;
        this.positionMs = positionMs;
        this.preparedListener = preparedListener;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // An identity check. RecorderHolder.stopPlayer sets player to null, so a player that
        // finishes preparing after a stop or a replacement fails this test and is released instead
        // of playing.
        if (engine.player != mediaPlayer) {
            mediaPlayer.release();
            return;
        }
        Log.d("AudioEngine", "prepared in " + (System.currentTimeMillis() - requestedAtMillis) + " ms");
        // A position of 0 or less plays from the start without a seek; for example, 2500 seeks 2.5
        // s into the audio before start().
        if (positionMs > 0) {
            mediaPlayer.seekTo(positionMs);
        }
        mediaPlayer.start();
        // Runs only after start(), so the take begins once the overdub audio is already playing.
        preparedListener.invoke();
    }
}
