/*
 * Starts audio playback of a URL on a new MediaPlayer when run. The listeners are attached before
 * the asynchronous prepare begins, and the player is then stored in the shared holder. The same
 * finish callback is used for completion, for playback errors and for setup failures.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import kotlin.jvm.functions.Function0;

public final class AudioPlayerTask implements Runnable {
    public final RecorderHolder engine;
    public final Function0 listener;
    public final String url;
    public final long startMillis;
    public final int priority;
    public final Function0 preparedListener;

    public AudioPlayerTask(RecorderHolder record, Function0 listener, String url, long startMillis, int priority, Function0 preparedListener) {
        this.engine = record;
        this.listener = listener;
        this.url = url;
        this.startMillis = startMillis;
        this.priority = priority;
        this.preparedListener = preparedListener;
    }

    @Override
    public final void run() {
        RecorderHolder record = this.engine;
        Function0 listener = this.listener;
        String url = this.url;
        long startMillis = this.startMillis;
        int priority = this.priority;
        Function0 preparedListener = this.preparedListener;
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(startMillis, record, priority, preparedListener));
            mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(record, listener));
            mediaPlayer.setOnErrorListener(new PlayerErrorListener(record, listener));
            // Preparation is asynchronous, so run returns at once, and the prepared listener is
            // what reacts to startMillis and priority later.
            mediaPlayer.prepareAsync();
            // The player is stored only after every setup call has succeeded, so a failed setup
            // leaves the holder's previous player untouched.
            record.player = mediaPlayer;
        } catch (Exception e) {
            Log.e("AudioEngine", "Failed to play audio: " + e.getMessage());
            // Any setup failure, such as a bad URL, still ends with the finish callback, so
            // callers see the same end signal as after completion or an error.
            listener.invoke();
        }
    }
}
