/*
 * Wraps one MediaPlayer at a time and mirrors its state into LiveData fields. play releases any
 * old player, prepares a new one synchronously and starts a main-thread ticker that posts the
 * position every 500 ms. pause and resume stop and restart that ticker, completion posts the final
 * position, and release stops ticking and frees the player. All LiveData writes use setValue, so
 * every method must be called on the main thread.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.io.IOException;

/**
 * The song list's player: one MediaPlayer at a time, and its state as live data that the
 * fragment's panel observes (SongFragmentCallback): playing (kind 0), pause button shown (3),
 * duration (4), position, updated every 500 ms while playing (5), finished (6) and paused (7).
 */
public final class SongPlayer {
    public MediaPlayer mediaPlayer;
    public final MutableLiveData<Boolean> playing = new MutableLiveData<>();
    public final MutableLiveData<Boolean> pauseVisible = new MutableLiveData<>();
    public final MutableLiveData<Integer> duration = new MutableLiveData<>();
    public final MutableLiveData<Integer> position = new MutableLiveData<>();
    public final MutableLiveData<Boolean> completed = new MutableLiveData<>();
    public final MutableLiveData<Boolean> paused = new MutableLiveData<>();

    /**
     * The handler is bound to the main looper, so the ticker runs on the main thread, where
     * setValue is allowed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            MediaPlayer player = mediaPlayer;
            // The ticker reposts itself only while the player is playing, so it also stops on its
            // own after a pause or completion.
            if (player != null && player.isPlaying()) {
                position.setValue(player.getCurrentPosition());
                handler.postDelayed(this, 500);
            }
        }
    };

    /** Plays the file from the start at the given volume, replacing any song playing before. */
    public final void play(String path, float volume) throws IOException {
        // Releasing first keeps at most one player alive. If preparing the new one then fails, no
        // player remains, because the old one is already gone.
        release();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (IOException | RuntimeException e) {
            // A failed setDataSource or prepare frees the new player before rethrowing, so no
            // native player is left behind and mediaPlayer stays null.
            player.release();
            throw e;
        }
        player.setVolume(volume, volume);
        player.setOnCompletionListener(finished -> onCompleted());
        // The field is assigned before start, so the ticker started below reads the new player.
        mediaPlayer = player;
        player.start();
        duration.setValue(player.getDuration());
        // Position resets to 0 for the new song, while completed and paused keep their last
        // values.
        position.setValue(0);
        playing.setValue(true);
        pauseVisible.setValue(true);
        startTicker();
    }

    public final void pause() {
        MediaPlayer player = mediaPlayer;
        // Nothing happens when no song is loaded or it is already paused, so repeated pause taps
        // change nothing.
        if (player == null || !player.isPlaying()) {
            return;
        }
        player.pause();
        handler.removeCallbacks(ticker);
        // The exact stop point is posted here, because the last tick may be up to 500 ms old.
        position.setValue(player.getCurrentPosition());
        paused.setValue(true);
        playing.setValue(false);
    }

    /** Continues a paused song from where it stopped. */
    public final void resume() {
        MediaPlayer player = mediaPlayer;
        // The method also returns when the song is already playing, so a repeated resume changes
        // nothing.
        if (player == null || player.isPlaying()) {
            return;
        }
        player.start();
        playing.setValue(true);
        pauseVisible.setValue(true);
        startTicker();
    }

    public final void release() {
        handler.removeCallbacks(ticker);
        MediaPlayer player = mediaPlayer;
        // The field is cleared before the player is released, so a tick that runs meanwhile sees
        // null instead of a released player.
        mediaPlayer = null;
        if (player != null) {
            player.release();
        }
    }

    private void startTicker() {
        // Removing before posting keeps a single ticker chain. Otherwise two quick starts would
        // queue two runnables, and positions would arrive twice per 500 ms.
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    private void onCompleted() {
        handler.removeCallbacks(ticker);
        // The duration is null only if no song was ever played. Otherwise the position jumps to
        // the full length, for example 180000 for a three-minute song.
        Integer length = duration.getValue();
        if (length != null) {
            position.setValue(length);
        }
        pauseVisible.setValue(false);
        completed.setValue(true);
    }
}
