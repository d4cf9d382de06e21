/*
 * Cuts a saved take to a time window. clipSegments and clipTaps drop music segments and tap events
 * outside the window and shift the rest so that tappedMs becomes time 0. remuxAudioRange copies
 * the compressed audio samples of the range into a new MP4 file and reports where the copy starts.
 * applyTrim chains these steps on the IO dispatcher, stores the result through the recording DAO,
 * and uses the shared Gson and tapListType for the tap JSON.
 */
package unnamed

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.lang.reflect.Type
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sound.recorder.widget.recording.database.AppDatabase
import sound.recorder.widget.recording.database.RecordedMusicSegment
import sound.recorder.widget.recording.database.RecordedTap

object RecordingTrimmer {

    @JvmField
    val jsonHelper = Gson()

    /**
     * Holds the generic element type, so Gson builds RecordedTap objects rather than maps.
     */
    @JvmField
    val tapListType: Type = object : TypeToken<List<RecordedTap>>() {}.type

    /**
     * Intersects each segment's atMs..endMs with the keep window and shifts it by tappedMs; posMs
     * advances by the part cut off the front. Example: a segment at 1000..5000 with pos 200,
     * window 2000..4000 and tapped 1900 becomes 100..2100 with pos 1200.
     */
    @JvmStatic
    fun clipSegments(
        all: List<RecordedMusicSegment>,
        keepFromMs: Long,
        keepToMs: Long,
        tappedMs: Long
    ): ArrayList<RecordedMusicSegment> {

        val out = ArrayList<RecordedMusicSegment>()

        all.forEach { seg ->
            val absoluteStart = maxOf(seg.atMs, keepFromMs)
            val absoluteEnd = minOf(seg.endMs, keepToMs)

            // Overlaps of zero length, where end equals start, drop the segment.
            val newSeg = if (absoluteEnd > absoluteStart) {
                // Only the start is clamped at 0.
                val newAt = (absoluteStart - tappedMs).coerceAtLeast(0L)
                val newEnd = absoluteEnd - tappedMs
                val newPosMs = seg.posMs + (absoluteStart - seg.atMs)
                seg.copy(
                    atMs  = newAt,
                    endMs = newEnd,
                    posMs = newPosMs
                )
            } else null

            newSeg?.let { out.add(it) }
        }
        return out
    }


    /**
     * Keeps taps inside the inclusive window, shifted by tappedMs and clamped at 0. When
     * TapMode.isToggle holds, copies of the taps TapMode.heldAt reports at keepFromMs move to the
     * window start, and an OFF tap at the window end is made for each value TapMode.stillHeld
     * returns for keepToMs.
     */
    @JvmStatic
    fun clipTaps(
        tapped: List<RecordedTap>,
        keepFromMs: Long,
        keepToMs: Long,
        tappedMs: Long
    ): List<RecordedTap> {

        // The TapMode helpers receive this sorted list.
        val taps = tapped.sortedBy { it.timestamp }

        val inRangeTaps = taps.filter { it.timestamp in keepFromMs..keepToMs }
            .map { tap ->
                tap.copy(
                    timestamp = (tap.timestamp - tappedMs).coerceAtLeast(0L)
                )
            }

        if (!TapMode.isToggle(taps)) return inRangeTaps

        // ON history sebelum keepFromMs
        val onHistory = TapMode.heldAt(taps, keepFromMs).map { on ->
            on.copy(timestamp = (keepFromMs - tappedMs).coerceAtLeast(0L))
        }

        val offHistory = TapMode.stillHeld(taps, keepToMs).map { on ->
            RecordedTap(
                on.toInt(),
                (keepToMs - tappedMs).coerceAtLeast(0L),
                "OFF"
            )
        }

        // sortedBy is stable, so at equal timestamps the ON copies come before the in-range taps
        // and the OFF taps come after them.
        return (onHistory + inRangeTaps + offHistory)
            .sortedBy { it.timestamp }
    }


    /**
     * Copies the first audio track's samples from startUs to endUs into dst without decoding.
     * Returns the source time of the first written sample, or null when there is no audio track,
     * no sample falls in range, or a step throws.
     */
    @JvmStatic
    fun remuxAudioRange(
        srcM4a: String,
        dst: File,
        startUs: Long,
        endUs: Long
    ): Long? {
        val ext = MediaExtractor()
        var muxer: MediaMuxer? = null
        var muxerStarted = false
        return try {
            ext.setDataSource(srcM4a)
            var audioIdx = -1
            for (i in 0 until ext.trackCount) {
                if (ext.getTrackFormat(i).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true) {
                    audioIdx = i; break
                }
            }
            // This return still runs finally, so the extractor is released while muxer is still
            // null.
            if (audioIdx < 0) return null
            ext.selectTrack(audioIdx)
            val fmt = ext.getTrackFormat(audioIdx)

            muxer = MediaMuxer(dst.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val outTrack = muxer.addTrack(fmt)
            muxer.start()
            muxerStarted = true

            // The buffer holds one sample: the track's declared maximum input size, never under 64
            // KiB, so a missing key gives 65536 bytes.
            val maxIn = if (fmt.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE))
                fmt.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) else 0
            val buf = ByteBuffer.allocate(maxOf(maxIn, 64 * 1024))
            val info = MediaCodec.BufferInfo()
            // Samples up to 30 ms before startUs are also kept, e.g. start 2,000,000 µs admits
            // samples from 1,970,000 µs.
            val preRollUs = 30_000L

            // The seek can land on a sync sample before the pre-roll; the include check skips
            // those samples.
            ext.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            var firstTs = -1L
            while (true) {
                val size = ext.readSampleData(buf, 0)
                if (size < 0) break
                val ts = ext.sampleTime
                // A sample exactly at endUs is still written.
                if (ts > endUs) break
                val include = ts >= startUs - preRollUs
                if (include) {
                    if (firstTs < 0) firstTs = ts
                    // Every sample is flagged as a key frame, and times are shifted so the first
                    // written sample sits at 0.
                    info.set(0, size, ts - firstTs, MediaCodec.BUFFER_FLAG_KEY_FRAME)
                    muxer.writeSampleData(outTrack, buf, info)
                }
                ext.advance()
            }

            // Cleared before stop so that finally does not stop the muxer a second time; release
            // still happens there.
            muxerStarted = false
            // If no sample was written, any failure of stop is ignored and null is returned.
            if (firstTs < 0) {
                try { muxer.stop() } catch (ignored: Exception) {}
                return null
            }
            muxer.stop()
            firstTs
        } catch (e: Exception) {
            Log.e("RecordingTrim", "remux gagal: ${e.message}")
            null
        } finally {
            // This is only true when the copy threw after start, so the muxer is stopped before it
            // is released.
            if (muxerStarted && muxer != null) {
                try { muxer.stop() } catch (ignored: Exception) {}
            }
            if (muxer != null) {
                try { muxer.release() } catch (ignored: Exception) {}
            }
            ext.release()
        }
    }
    /**
     * Keeps [startMs]..[endMs] of [entity] and stores it in the take's row: taps and music outside
     * the range go and the rest move to the range's start; the recorded audio (a file) is cut to
     * the range into a new REC_<ms>.m4a, the times are then counted from its first sample, and the
     * old file is deleted. Returns the take as stored, or null when nothing was changed.
     */
    @JvmStatic
    suspend fun applyTrim(context: Context, entity: RecordingEntity, startMs: Long, endMs: Long): RecordingEntity? =
        withContext(Dispatchers.IO) {
            // An empty or reversed window returns null before anything is read or written.
            if (endMs <= startMs) return@withContext null
            try {
                // A null result from Gson, as for null eventsJson, becomes an empty tap list.
                val taps: List<RecordedTap> = jsonHelper.fromJson<List<RecordedTap>?>(entity.eventsJson, tapListType).orEmpty()
                @Suppress("UNCHECKED_CAST")
                val segments = RecordedMusicJson.parseSegments(entity.musicJson) as List<RecordedMusicSegment>
                val source = entity.audioPath
                var audioPath = source
                // Times are shifted by startMs unless audio is cut, in which case the first copied
                // sample's time becomes zero.
                var zeroMs = startMs
                var cutAudio: File? = null
                // With no audio path or a missing file, only taps and music are trimmed and
                // audioPath is unchanged.
                if (source != null && File(source).exists()) {
                    val dst = File(context.filesDir, "REC_${System.currentTimeMillis()}.m4a")
                    // Milliseconds become microseconds for the extractor: 1500 ms is 1,500,000 µs.
                    val firstUs = remuxAudioRange(source, dst, startMs * 1000L, endMs * 1000L)
                    // A failed cut deletes the partial file and leaves the take untouched.
                    if (firstUs == null) {
                        dst.delete()
                        return@withContext null
                    }
                    cutAudio = dst
                    audioPath = dst.absolutePath
                    // Example: startMs 2000 with the first copied sample at 1,985,000 µs gives
                    // zeroMs 1985, so a tap at 2000 moves to 15.
                    zeroMs = firstUs / 1000L
                }
                val kept = clipTaps(taps, startMs, endMs, zeroMs)
                val music = clipSegments(segments, startMs, endMs, zeroMs)
                val trimmed = entity.copy(
                    eventsJson = jsonHelper.toJson(kept),
                    audioPath = audioPath,
                    durationMs = endMs - zeroMs,
                    musicJson = if (music.isEmpty()) null else jsonHelper.toJson(music),
                )
                // When update reports 0 rows, the new audio file is deleted and null is returned,
                // so the stored take stays as it was.
                if (AppDatabase.getDatabase(context).recordingDao().update(trimmed) == 0) {
                    cutAudio?.delete()
                    return@withContext null
                }
                // The old audio goes to deleteRecordingFiles only after the row points at the new
                // file, and only when a new file was made.
                if (cutAudio != null && source != null) {
                    deleteRecordingFiles(source, context)
                }
                trimmed
            } catch (e: Exception) {
                Log.e("RecordingTrim", "trim gagal: ${e.message}")
                null
            }
        }
}
