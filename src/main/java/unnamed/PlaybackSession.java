package unnamed;

import android.media.MediaPlayer;
import android.net.Uri;

import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.jvm.functions.Function0;

/**
 * The background music played under an instrument. stop() ends it, as the drum screen does when
 * its view goes away.
 */
public final class PlaybackSession {
    public static MediaPlayer player;
    /** The track playing (one of the app's raw resources or a uri); null when none. */
    public static volatile Track currentTrack;
    public static volatile boolean isPlaying;
    /** Player volume, 0..1. */
    public static volatile float volume = 1.0F;
    /**
     * Told whenever the music changes (started, switched, stopped); the recording side cuts its
     * music segments there (MusicSegmentTracker). Whoever starts or switches the music sets the
     * fields above and then calls notifyChanged().
     */
    public static final CopyOnWriteArraySet<Function0<?>> listeners = new CopyOnWriteArraySet<>();

    public static final class Track {
        public final boolean isRaw;
        public final int rawResId;
        public final Uri uri;
        public final String title;

        public Track(boolean isRaw, int rawResId, Uri uri, String title) {
            this.isRaw = isRaw;
            this.rawResId = rawResId;
            this.uri = uri;
            this.title = title;
        }
    }

    private PlaybackSession() {
    }

    public static void notifyChanged() {
        for (Function0<?> listener : listeners) {
            listener.invoke();
        }
    }

    public static void stop() {
        MediaPlayer current = player;
        player = null;
        currentTrack = null;
        isPlaying = false;
        notifyChanged();
        if (current == null) {
            return;
        }
        try {
            current.stop();
        } catch (IllegalStateException notStarted) {
            // Never prepared or already stopped; releasing is enough.
        }
        current.release();
    }
}
