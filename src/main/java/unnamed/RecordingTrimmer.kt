package unnamed

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.util.Log
import java.io.File
import java.lang.reflect.Type
import java.nio.ByteBuffer
import sound.recorder.widget.recording.database.RecordedMusicSegment
import sound.recorder.widget.recording.database.RecordedTap

object RecordingTrimmer {

    @JvmField
    val jsonHelper = dc2()

    @JvmField
    val tapListType: Type = object : nn6<List<RecordedTap>>() {}.b

    /**
     * Trims each segment to the kept window and rebases it so tappedMs becomes time 0. Segments
     * that do not overlap the window are dropped.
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

            val newSeg = if (absoluteEnd > absoluteStart) {
                // Only the start is clamped at 0. The end can still come out negative.
                val newAt = (absoluteStart - tappedMs).coerceAtLeast(0L)
                val newEnd = absoluteEnd - tappedMs
                // The play position moves forward by the amount cut from the front. For example,
                // atMs 1000, keepFromMs 1500 and posMs 200 give a posMs of 700.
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


    @JvmStatic
    fun clipTaps(
        tapped: List<RecordedTap>,
        keepFromMs: Long,
        keepToMs: Long,
        tappedMs: Long
    ): List<RecordedTap> {

        val taps = tapped.sortedBy { it.timestamp }

        // Both bounds are inclusive. Kept taps are shifted by tappedMs and clamped at 0.
        val inRangeTaps = taps.filter { it.timestamp in keepFromMs..keepToMs }
            .map { tap ->
                tap.copy(
                    timestamp = (tap.timestamp - tappedMs).coerceAtLeast(0L)
                )
            }

        // Unless d accepts the sorted taps, no ON or OFF history is added around the window.
        if (!AndroidUtilities.d(taps)) return inRangeTaps

        // ON history sebelum keepFromMs
        val onHistory = AndroidUtilities.b(taps, keepFromMs).map { on ->
            on.copy(timestamp = (keepFromMs - tappedMs).coerceAtLeast(0L))
        }

        // These synthetic OFF taps are placed exactly at the rebased keepToMs boundary.
        val offHistory = AndroidUtilities.c(taps, keepToMs).map { on ->
            RecordedTap(
                on.toInt(),
                (keepToMs - tappedMs).coerceAtLeast(0L),
                "OFF"
            )
        }

        // The history taps share boundary timestamps with the kept taps, so the merged list is
        // sorted again.
        return (onHistory + inRangeTaps + offHistory)
            .sortedBy { it.timestamp }
    }


    /**
     * Copies samples from the first audio track into dst without re-encoding. Returns the source
     * time of the first written sample, or null if there is no audio track, nothing was written,
     * or an error occurred.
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
            if (audioIdx < 0) return null
            ext.selectTrack(audioIdx)
            val fmt = ext.getTrackFormat(audioIdx)

            muxer = MediaMuxer(dst.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val outTrack = muxer.addTrack(fmt)
            muxer.start()
            muxerStarted = true

            val maxIn = if (fmt.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE))
                fmt.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) else 0
            // The buffer is at least 64 KiB, or the track's max input size if that is larger.
            val buf = ByteBuffer.allocate(maxOf(maxIn, 64 * 1024))
            val info = MediaCodec.BufferInfo()
            val preRollUs = 30_000L

            // Seeking to the previous sync point avoids missing the start. Samples more than 30 ms
            // before startUs are skipped.
            ext.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            var firstTs = -1L
            while (true) {
                val size = ext.readSampleData(buf, 0)
                if (size < 0) break
                val ts = ext.sampleTime
                if (ts > endUs) break
                val include = ts >= startUs - preRollUs
                if (include) {
                    if (firstTs < 0) firstTs = ts
                    // Output timestamps are rebased so the first written sample is at 0.
                    info.set(0, size, ts - firstTs, MediaCodec.BUFFER_FLAG_KEY_FRAME)
                    muxer.writeSampleData(outTrack, buf, info)
                }
                ext.advance()
            }

            // Cleared before stopping so the finally block never calls stop a second time.
            muxerStarted = false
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
            if (muxerStarted && muxer != null) {
                try { muxer.stop() } catch (ignored: Exception) {}
            }
            if (muxer != null) {
                try { muxer.release() } catch (ignored: Exception) {}
            }
            ext.release()
        }
    }
}
