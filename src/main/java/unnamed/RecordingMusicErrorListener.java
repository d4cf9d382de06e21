/*
 * Error handler for one song's MediaPlayer. It logs the error codes and removes and releases the
 * player if the manager still maps the song to it. It then reports failure to the callback with
 * the song name.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import kotlin.jvm.functions.Function2;

public final class RecordingMusicErrorListener implements MediaPlayer.OnErrorListener {

    public final String songName;
    public final MusicPlayer manager;
    public final Function2 callback;

    public RecordingMusicErrorListener(String songName, MusicPlayer manager, Function2 callback) {
        this.songName = songName;
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        String song = songName;
        Log.e("RecordingMusicPlayer", "lagu gagal diputar (" + song + "): what=" + what + " extra=" + extra);
        // The identity check keeps a newer player for the same song from being removed and
        // released when the error comes from an older one.
        if (manager.players.get(song) == mp) {
            manager.players.remove(song);
            mp.release();
        }

        callback.invoke(song, Boolean.FALSE);
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
    }
}
