/*
 * Records which music plays during a take as segments timed from the take's start. start clears
 * earlier state, stamps the start time, adds changeListener to PlaybackSession.listeners and opens
 * a segment for music already playing. Each captureSegment call closes the open segment at the
 * current offset and opens one for the current track; reset removes the listener and clears all
 * segments.
 */
package sound.recorder.widget.recording

import android.content.Context
import android.os.SystemClock
import android.util.Log
import java.util.ArrayList
import sound.recorder.widget.recording.database.RecordedMusicSegment
import unnamed.MultiTask
import unnamed.PlaybackSession

class MusicSegmentTracker(context: Context) {

    private val resources = context.applicationContext.resources

    @JvmField val segments = ArrayList<RecordedMusicSegment>()

    /**
     * Elapsed-realtime value taken at start; segment atMs and endMs are offsets from it.
     */
    @JvmField var segmentStartMs: Long = 0L

    @JvmField var recording: Boolean = false

    /**
     * Opened with endMs equal to atMs; it enters segments only when finishSegment gives it a later
     * end.
     */
    private var current: RecordedMusicSegment? = null

    /**
     * Starts tracking for a new take: positions count from now, music changes are followed, and
     * music already playing opens the first segment.
     */
    fun start() {
        reset()
        segmentStartMs = SystemClock.elapsedRealtime()
        recording = true
        PlaybackSession.listeners.add(changeListener)
        captureSegment()
    }

    fun reset() {
        recording = false
        PlaybackSession.listeners.remove(changeListener)
        segments.clear()
        current = null
    }

    val changeListener = MultiTask(this, 2)

    // Closes the open segment at the given position; segments without length are dropped
    fun finishSegment(endMs: Long) {
        // Example: a segment opened at 1000 and closed at 4000 is stored with endMs 4000, while
        // one closed at 1000 is dropped.
        current?.let { open ->
            if (endMs > open.atMs) {
                segments += open.copy(endMs = endMs)
            }
        }
        current = null
    }

    fun captureSegment() {
        if (!recording) return
        val playedElapsed = SystemClock.elapsedRealtime() - segmentStartMs
        finishSegment(playedElapsed)
        // The open segment is already closed here, so stopped music or an unusable track leaves
        // none open.
        if (!PlaybackSession.isPlaying) return
        val track = PlaybackSession.currentTrack ?: return
        // Raw tracks are identified by resource entry name, others by URI string.
        val rawResName: String? = if (track.isRaw) {
            val rawId = track.rawResId
            try {
                this@MusicSegmentTracker.resources.getResourceEntryName(rawId)
            } catch (_: Exception) {
                null.also {
                    Log.w("MusicRecordTracker", "raw track tanpa nama resource: $rawId")
                }
            } ?: return
        } else {
            null
        }
        val filePath = if (track.isRaw) null else track.uri?.toString() ?: return
        val player = PlaybackSession.player
        current = RecordedMusicSegment(
            atMs = playedElapsed,
            endMs = playedElapsed,
            posMs = player?.currentPosition?.toLong() ?: 0L,
            rawName = rawResName,
            uri = filePath,
            title = track.title,
            volume = PlaybackSession.volume,
        )
    }

    companion object
}
