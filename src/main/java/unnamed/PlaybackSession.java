/*
 * Process-wide static holder for the background-music MediaPlayer and its state, read by the
 * instrument and recording sides. Starting code fills player, currentTrack and the flags, then
 * calls notifyChanged. notifyPlaybackStarted resets the position and length once the player runs.
 * stop, which onPlaybackCompleted also uses, tears everything down and tells the listeners.
 */
package unnamed;

import android.media.MediaPlayer;
import android.net.Uri;

import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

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
    /** Counts the plays (playMusic); a player prepared for an older one is dropped. */
    public static volatile long currentPlaybackId;
    public static volatile boolean isPaused;
    /** Where the music is and how long it is, ms. */
    public static volatile int positionMs;
    public static volatile int durationMs;
    /** The music's coroutines run on the main thread; job is its progress loop. */
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)));
    public static Job job;

    /**
     * isRaw tells whether rawResId or uri names the audio; title travels with it.
     */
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
        // CopyOnWriteArraySet iterates over a snapshot, so a listener may add or remove listeners
        // while being told. Listeners run on the caller's thread, and one that throws stops the
        // rest.
        for (Function0<?> listener : listeners) {
            listener.invoke();
        }
    }

    /** The player just started: its position and length start over. */
    public static void notifyPlaybackStarted() {
        MediaPlayer current = player;
        positionMs = 0;
        // Length is 0 when no player is set; no listeners are told here.
        durationMs = current != null ? current.getDuration() : 0;
    }

    /** The music played to its end. */
    public static void onPlaybackCompleted() {
        // A natural end looks to listeners exactly like stop(): the track is null and the music is
        // not playing.
        stop();
    }

    public static void stop() {
        // Bumping the id first makes any player still being prepared for the old play count as
        // outdated.
        currentPlaybackId++;
        isPaused = false;
        Job loop = job;
        // The field is cleared before cancel, so the loop no longer shows as running.
        job = null;
        if (loop != null) {
            loop.cancel(null);
        }
        MediaPlayer current = player;
        player = null;
        currentTrack = null;
        isPlaying = false;
        // Listeners are told with every field already cleared, before the player is stopped and
        // released, and even when no player was set.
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
