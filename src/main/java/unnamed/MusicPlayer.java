/*
 * Keeps prepared MediaPlayers keyed by source, filled by preload() or lazily by play(), and drives
 * them from main-thread Handler callbacks timed from the moment of the call. play() posts a start
 * task and a pause task for each segment, each tagged with the current generation. stop() bumps
 * the generation, drops every pending callback, then releases and forgets all players, so the next
 * preload() or play() opens them again.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;

import sound.recorder.widget.recording.database.RecordedMusicSegment;

/**
 * Plays the background music of a recorded take again (its RecordedMusicSegments): one player per
 * source track, started at each segment's atMs at posMs and paused at its endMs (MusicPlayerTask).
 * stop() ends everything; a new generation drops the tasks still scheduled.
 */
public final class MusicPlayer {
    /** How often a song whose player failed is opened again (RecordingMusicErrorListener); 0: never. */
    public static final int MAX_RETRY = 0;
    /**
     * Bumped by stop(); play() hands the value it read to each MusicPlayerTask it posts, so tasks
     * posted before a stop() carry an older number.
     */
    public int generation;
    /** Prepared players by RecordedMusicSegment.getSourceKey(). */
    public final HashMap<String, MediaPlayer> players = new HashMap<>();
    /** Where a preloaded player was already seeked to, so its first start needs no seek. */
    public final HashMap<String, Long> startPositions = new HashMap<>();
    /**
     * Bound to the main looper, so the tasks, onReady and onEnd all run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    public MusicPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Prepares the players of segments ahead of play(); onReady runs on the main thread after. */
    public void preload(List<RecordedMusicSegment> segments, Function0 onReady) {
        for (RecordedMusicSegment segment : segments) {
            String key = segment.getSourceKey();
            // Segments sharing a source share one player; a key already opened is neither reopened
            // nor seeked again, so only the first such segment's posMs counts.
            if (key == null || players.containsKey(key)) {
                continue;
            }
            MediaPlayer player = open(segment);
            if (player == null) {
                continue;
            }
            players.put(key, player);
            try {
                player.seekTo((int) segment.getPosMs());
                startPositions.put(key, segment.getPosMs());
            } catch (IllegalStateException e) {
                Log.e("RecordingMusicPlayer", "seek failed: " + e.getMessage());
            }
        }
        // Posted even when nothing could be opened or the list is empty; a stop() before it runs
        // removes it, and onReady is then never called.
        handler.post(onReady::invoke);
    }

    /** Plays segments with their times counted from now. */
    public void play(List<RecordedMusicSegment> segments) {
        int gen = generation;
        for (RecordedMusicSegment segment : segments) {
            String key = segment.getSourceKey();
            if (key == null) {
                continue;
            }
            if (!players.containsKey(key)) {
                MediaPlayer player = open(segment);
                if (player == null) {
                    continue;
                }
                players.put(key, player);
            }
            // Negative times are clamped to zero; for atMs 500 and endMs 3000, the task built with
            // 1 runs 500 ms from now and the one built with 0 runs at 3000 ms.
            handler.postDelayed(new MusicPlayerTask(gen, this, segment, 1), Math.max(0L, segment.getAtMs()));
            handler.postDelayed(new MusicPlayerTask(gen, this, segment, 0), Math.max(0L, segment.getEndMs()));
        }
    }

    /** Plays segments like play(segments); onEnd runs once the last one has ended, unless stop() comes first. */
    public void play(List<RecordedMusicSegment> segments, Function0 onEnd) {
        play(segments);
        // Starting from 0 means an empty list, or one with only negative end times, posts onEnd
        // with no delay.
        long endMs = 0L;
        for (RecordedMusicSegment segment : segments) {
            endMs = Math.max(endMs, segment.getEndMs());
        }
        // Uses the latest endMs, the same delay as the last pause task; stop() removes this
        // callback along with the tasks.
        handler.postDelayed(onEnd::invoke, endMs);
    }

    public void stop() {
        generation++;
        // A null token removes every callback on this handler, pending onReady and onEnd included.
        handler.removeCallbacksAndMessages(null);
        for (MediaPlayer player : players.values()) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // Never started.
            }
            player.release();
        }
        players.clear();
        startPositions.clear();
    }

    /** A prepared player for the segment's raw resource or uri; null when it cannot be opened. */
    private MediaPlayer open(RecordedMusicSegment segment) {
        try {
            String rawName = segment.getRawName();
            // A raw resource name takes precedence over the uri; an unknown name gives id 0 and so
            // null.
            if (rawName != null) {
                int resId = context.getResources().getIdentifier(rawName, "raw", context.getPackageName());
                return resId == 0 ? null : MediaPlayer.create(context, resId);
            }
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(context, Uri.parse(segment.getUri()));
            // prepare() is synchronous and blocks the calling thread until the source is ready;
            // any exception in this method is logged and yields null.
            player.prepare();
            return player;
        } catch (Exception e) {
            LogUtil.error("buka lagu gagal: ", e.getMessage(), "RecordingMusicPlayer");
            return null;
        }
    }
}
