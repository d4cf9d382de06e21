/*
 * Schedules either a pause or a start of the MediaPlayer tied to a recorded segment's source key.
 * Mode 0 pauses, and any other mode seeks, sets the volume and starts. Both paths first compare
 * the captured generation with the player's current one, so a task queued before the generation
 * changed does nothing.
 */
package unnamed;

import android.media.MediaPlayer;

import kotlin.ranges.RangesKt;

import sound.recorder.widget.recording.database.RecordedMusicSegment;

public final class MusicPlayerTask implements Runnable {

    public final int mode;

    /**
     * Snapshot of player.generation taken when the task was created.
     */
    public final int generation;

    public final MusicPlayer player;

    public final RecordedMusicSegment segment;

    public MusicPlayerTask(final int generation, final MusicPlayer player, final RecordedMusicSegment segment, final int mode) {
        this.mode = mode;
        this.generation = generation;
        this.player = player;
        this.segment = segment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                if (generation != player.generation) {
                    return;
                }
                final MediaPlayer mediaPlayer = player.players.get(segment.getSourceKey());
                if (mediaPlayer == null) {
                    return;
                }
                try {
                    // Only a playing player is paused. An IllegalStateException from a player in
                    // the wrong state is swallowed, leaving it unchanged.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                } catch (java.lang.IllegalStateException ignored) {
                }
                return;
            default:
                if (generation != player.generation) {
                    return;
                }
                final String sourceKey = segment.getSourceKey();
                // The start path needs a non-null source key before it looks up the player.
                if (sourceKey == null) {
                    return;
                }
                final MediaPlayer mediaPlayer2 = player.players.get(sourceKey);
                if (mediaPlayer2 == null) {
                    return;
                }
                try {
                    // remove() consumes the stored start position, so it affects only this one
                    // start. A seek happens unless that position equals posMs, e.g. stored 1500
                    // with posMs 1500 skips the seek, while stored null or 1200 seeks to 1500.
                    final Long l = player.startPositions.remove(sourceKey);
                    final long millis = segment.getPosMs();
                    if (l == null || l != millis) {
                        mediaPlayer2.seekTo((int) segment.getPosMs());
                    }
                    // The segment volume is clamped to 0..1 and applied to both channels, e.g. 1.3
                    // becomes 1.0 and -0.2 becomes 0.0.
                    final float volume = RangesKt.coerceIn(segment.getVolume(), 0.0f, 1.0f);
                    mediaPlayer2.setVolume(volume, volume);
                    mediaPlayer2.start();
                    return;
                } catch (java.lang.IllegalStateException e) {
                    // A failed seek, volume change or start is logged with its message, and the
                    // task ends.
                    LogUtil.error("start lagu gagal: ", e.getMessage(), "RecordingMusicPlayer");
                }
        }
    }
}
