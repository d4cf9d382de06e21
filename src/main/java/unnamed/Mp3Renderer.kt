/*
 * Builds a stereo mixdown at 44100 Hz and streams it to a WAV writer one block at a time.
 * exportToFile opens the target file and hands renderMix a sink that writes each finished block of
 * shorts. renderMix works in two passes. First it turns the taps into a time-sorted list of pad
 * voices: each pad sound is decoded and resampled once, off events close open voices, and a voice
 * cap cuts the oldest voices short. Then it loops in FRAME_SIZE blocks, adding the backing track,
 * the music segments (whose decoders open on first use) and the pad voices, then soft-clipping the
 * mix. The mutable end and fade fields on ActiveTap, and the decoder state on SegmentTrack, are
 * changed as this loop advances.
 */
package unnamed

import android.content.Context
import android.util.Log
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlin.math.tanh
import kotlinx.coroutines.ensureActive
import sound.recorder.widget.recording.database.RecordedMusicSegment
import sound.recorder.widget.recording.database.RecordedTap
import sound.recorder.widget.recording.export.RecordingExportResolver
import sound.recorder.widget.recording.export.RecordingExporter

// Mixes backing audio, music segments and pad samples into 16-bit stereo
class Mp3Renderer(private val context: Context) {

    // one decoded pad sound
    class SampleBuffer(val samples: FloatArray) // interleaved stereo floats

    // one pad hit; buffer is already resampled to the target rate
    class ActiveTap(
        val padIndex: Int,
        val startSample: Long, // start frame in the mixdown
        val buffer: SampleBuffer,
        val loop: Boolean,
        val gain: Float,
    ) {
        /**
         * Long.MAX_VALUE means no off event or eviction has ended this voice, so effectiveEnd
         * falls back to the buffer's natural length.
         */
        var endSample: Long = Long.MAX_VALUE
        /**
         * After endSample, mixTap lowers the gain in a straight line to zero over this many frames
         * (2646 / 44100 ≈ 60 ms).
         */
        var fadeLength: Int = 2646 // ~60ms, shortened when the voice is evicted

        /**
         * Example: start 1000 with a 44100-frame buffer gives a natural end of 45100; with
         * endSample 20000 and the default fade, the faded end is 22646. A one-shot voice ends at
         * the smaller value (22646), and a looping voice ends at 22646 even when that is past one
         * pass of its buffer.
         */
        fun effectiveEnd(): Long {
            val naturalEnd = startSample + buffer.samples.size / STEREO
            if (endSample == Long.MAX_VALUE) return naturalEnd
            val fadedEnd = endSample + fadeLength
            return if (loop) fadedEnd else minOf(naturalEnd, fadedEnd)
        }
    }

    class SegmentTrack(val segment: RecordedMusicSegment) {
        /**
         * Milliseconds become frames using Long arithmetic, so atMs 1500 gives 66150.
         */
        val startSample: Long = segment.atMs * TARGET_RATE / 1000L
        val endSample: Long = segment.endMs * TARGET_RATE / 1000L
        val volume: Float = segment.volume.coerceIn(0f, 1f)
        /**
         * The decoder and player are created by renderSegments on the first block that reaches the
         * segment. Once finished is true, the track is skipped.
         */
        var decoder: Mp3Decoder? = null
        var player: PcmSource? = null
        var finished = false

        /**
         * Nulling the decoder after close means the later release in renderMix's finally block
         * does not close it a second time.
         */
        fun release() {
            finished = true
            player = null
            decoder?.close()
            decoder = null
        }
    }

    // streams the mix to a wav file
    suspend fun exportToFile(
        exportId: String,
        taps: List<RecordedTap>,
        backingPath: String?,
        bakeSamples: Boolean,
        sampleResolver: RecordingExportResolver?,
        trimStartMs: Long,
        targetFile: File,
        bitDepth: Int,
        maxSampleVoices: Int,
        onProgress: (Int) -> Unit,
        segments: List<RecordedMusicSegment>,
    ) {
        // use closes the stream after finish or abort, so the file handle is released on every
        // path.
        targetFile.outputStream().buffered().use { out ->
            val wav = WavWriter(TARGET_RATE, CHANNELS, bitDepth, out)
            // finish is reached only when renderMix returns normally. Any throwable, cancellation
            // included, calls abort first and then propagates.
            try {
                renderMix(
                    exportId, taps, backingPath, bakeSamples, sampleResolver, trimStartMs,
                    maxSampleVoices, onProgress, segments,
                ) { frame, frames -> wav.writeShorts(frame, frames) }
                wav.finish()
            } catch (t: Throwable) {
                wav.abort()
                throw t
            }
        }
    }

    // streams the mixdown block by block to [sink]; overlapping plays stack
    // instead of one cutting another.
    // @param sink shorts for interleaved stereo, FRAME_SIZE frames per call
    @Throws(IOException::class, EmptyExportException::class)
    private suspend fun renderMix(
        exportId: String,
        taps: List<RecordedTap>,
        backingPath: String?,
        bakeSamples: Boolean,
        sampleResolver: RecordingExportResolver?,
        trimStartMs: Long,
        maxSampleVoices: Int,
        onProgress: (Int) -> Unit,
        segments: List<RecordedMusicSegment>,
        sink: (ShortArray, Int) -> Unit,
    ) {
        // One pool is created per render and passed to every decoder opened for samples, backing
        // and segments.
        val pool = MultiTask(coroutineContext, 1)
        // Pad voices are built only when baking is requested and a resolver exists. Otherwise only
        // backing and segments are mixed.
        val activeTaps: List<ActiveTap> = if (bakeSamples && sampleResolver != null) {
            // decode and resample each pad sound once, then cap how many voices sound at a time
            val decodedCache = HashMap<String, SampleBuffer?>()
            val accepted = ArrayList<ActiveTap>()
            val cap = ArrayDeque<ActiveTap>()
            // Sorting by time makes the off-event lookup and the voice cap see events in order. It
            // also leaves accepted sorted by startSample, which the pending loop in the block
            // mixer relies on.
            for (tap in taps.sortedBy { it.timestamp }) {
                // Tap timestamps are milliseconds, so 250 ms gives frame 11025.
                val startSample = tap.timestamp * TARGET_RATE / 1000L
                if (RecordingExporter.isOffMetadata(tap.metadata)) {
                    // an off event ends the latest still-open voice of the same pad
                    val open = accepted.lastOrNull {
                        it.padIndex == tap.padIndex &&
                            it.endSample == Long.MAX_VALUE &&
                            it.startSample <= startSample
                    }
                    if (open != null) open.endSample = startSample
                    continue
                }
                // Taps the resolver cannot map to a sample are dropped silently.
                val resolved = sampleResolver.resolveSample(exportId, tap) ?: continue
                // decoded buffers are shared by cache key
                val buffer = decodedCache.getOrPut(resolved.cacheKey) {
                    try {
                        resampleSamples(
                            SampleDecoder.decode(context, resolved, pool),
                            resolved.safeRate,
                        )
                    } catch (e: Exception) {
                        Log.e(TAG, "Gagal decode sampel ${resolved.cacheKey}: ${e.message}")
                        null
                    }
                }
                // Zero-frame buffers are skipped, which also keeps the modulo by bufferFrames in
                // mixTap from dividing by zero.
                if (buffer == null || buffer.samples.size / STEREO == 0) continue
                // drop voices that have already ended
                cap.removeAll { it.effectiveEnd() <= startSample }
                // A cap of zero or less means no limit. With a cap of 4 and four voices still
                // sounding, the oldest one is removed and, if it would still be playing at the new
                // voice's start, cut there with a 661-frame (~15 ms) fade. A voice that already
                // ended earlier keeps its own end and fade.
                while (maxSampleVoices > 0 && cap.size >= maxSampleVoices) {
                    val evictedVoice = cap.removeFirst()
                    if (startSample < evictedVoice.endSample) {
                        evictedVoice.endSample = startSample
                        evictedVoice.fadeLength = 661 // ~15ms
                    }
                }
                val voice = ActiveTap(
                    padIndex = tap.padIndex,
                    startSample = startSample,
                    buffer = buffer,
                    loop = resolved.loop,
                    gain = resolved.gain.coerceIn(0f, 2f),
                )
                accepted.add(voice)
                cap.addLast(voice)
            }
            accepted
        } else {
            emptyList()
        }

        coroutineContext.ensureActive()
        val backing = if (backingPath != null) Mp3Decoder.openPath(backingPath, pool) else null
        // Sorting by atMs lets renderSegments stop at the first track that starts after the
        // current block.
        val segmentTracks = segments.sortedBy { it.atMs }.map { SegmentTrack(it) }
        try {
            // nothing to render
            if (backing == null && activeTaps.isEmpty() && segmentTracks.isEmpty()) {
                throw EmptyExportException()
            }

            val bgMusic = backing
            val player = if (bgMusic != null) PcmSource(TARGET_RATE, bgMusic) else null
            val backingEnd = if (bgMusic != null) {
                // Microseconds become frames, so 3_000_000 µs gives 132300 frames.
                bgMusic.durationUs * TARGET_RATE / 1_000_000L
            } else {
                0L
            }

            // 0.3s tail after the last tap
            val lastTapEnd = activeTaps.maxOfOrNull { it.effectiveEnd() }?.plus(13_230L)
                ?: 0L
            val lastSegmentEnd = segmentTracks.maxOfOrNull { it.endSample } ?: 0L
            val firstFrame = trimStartMs * TARGET_RATE / 1000L
            // totalFrames is used only for progress. The floor of 1 keeps the progress division
            // defined when every source is empty.
            val totalFrames = maxOf(backingEnd, lastTapEnd, lastSegmentEnd, firstFrame, 1L)

            val mix = FloatArray(FRAME_SIZE * CHANNELS)
            val out = ShortArray(FRAME_SIZE * CHANNELS)
            val pending = ArrayList<ActiveTap>()
            var pendingCursor = 0
            var lastProgress = -1

            // Advance the backing source past the trimmed part without mixing it in.
            var skipFrames = firstFrame
            // Only the backing source needs reading past the trim. Taps and segments are placed by
            // absolute frame numbers, so starting frameCursor at firstFrame skips their trimmed
            // parts.
            while (skipFrames > 0L && player != null && !player.finished) {
                val n = minOf(skipFrames, FRAME_SIZE.toLong()).toInt()
                player.mixInto(mix, 0, n, 0f)
                skipFrames -= n
            }
            var frameCursor = firstFrame
            // The backing track keeps the loop going until its source reports finished, not until
            // backingEnd. Each pass emits a full FRAME_SIZE block, so the output is rounded up to
            // whole blocks.
            while (frameCursor < lastTapEnd || frameCursor < lastSegmentEnd || (player != null && !player.finished)) {
                coroutineContext.ensureActive()
                val frameEnd = frameCursor + FRAME_SIZE
                mix.fill(0f)

                player?.mixInto(mix, 0, FRAME_SIZE, 1f)
                // Segments are mixed after the backing track and before pad voices. The order does
                // not change the sum, but it does set when segment decoders open.
                renderSegments(segmentTracks, frameCursor, mix, pool)

                // tracks that start inside this block join the pending set; taps come sorted
                while (pendingCursor < activeTaps.size &&
                    activeTaps[pendingCursor].startSample < frameEnd
                ) {
                    pending.add(activeTaps[pendingCursor])
                    pendingCursor++
                }
                val it = pending.iterator()
                while (it.hasNext()) {
                    val track = it.next()
                    mixTap(track, frameCursor, mix)
                    // A voice stays pending and is mixed every block until its effective end falls
                    // inside the current block.
                    if (track.effectiveEnd() <= frameEnd) it.remove()
                }

                for (i in out.indices) { // soft-clip above 0.85, then convert to 16-bit
                    val x = mix[i]
                    val m = abs(x)
                    if (m > 0.85f) {
                        // Magnitudes above 0.85 are squeezed toward 1 and never pass it: x = 1.0
                        // gives 0.85 + 0.15·tanh(1) ≈ 0.964. This keeps the scaled value inside
                        // the 16-bit range.
                        val compressed = 0.85f + (1f - 0.85f) * tanh(((m - 0.85f) / (1f - 0.85f)).toDouble()).toFloat()
                        mix[i] = if (x < 0f) -compressed else compressed
                    }
                    out[i] = (mix[i] * 32767f).toInt().toShort()
                }
                sink(out, FRAME_SIZE)

                // Example: frameEnd 4096 of 132300 total gives 3. The value is capped at 99 so
                // that 100 is reported only after the loop completes, and the callback fires only
                // when the percentage changes.
                val progress = ((frameEnd * 100 / totalFrames)).toInt().coerceAtMost(99)
                if (progress != lastProgress) {
                    lastProgress = progress
                    onProgress(progress)
                }
                frameCursor = frameEnd
            }
            onProgress(100)
        } finally {
            // This runs on success, empty export, failure or cancellation alike, so every decoder
            // opened during the render is closed.
            backing?.close()
            segmentTracks.forEach { it.release() }
        }
    }

    /**
     * Mixes into the current block each segment that overlaps it, opening each segment's decoder
     * the first time the segment is reached.
     */
    private fun renderSegments(
        segments: List<SegmentTrack>,
        frameCursor: Long,
        mix: FloatArray,
        pool: MultiTask,
    ) {
        for (track in segments) {
            if (track.finished) continue
            val end = track.endSample
            val start = track.startSample
            // Tracks are sorted by start, so once one starts beyond this block, all later ones do
            // too.
            if (start >= frameCursor + FRAME_SIZE) break
            if (track.player == null) {
                // When the block starts partway through a segment, for example after trimming, the
                // decoder seeks forward. With frameCursor 88200 and start 44100 the offset is 1000
                // ms, which is added to posMs and scaled to microseconds.
                val offsetMs = (maxOf(frameCursor, start) - start) * 1000L / TARGET_RATE
                val decoder: Mp3Decoder? = try {
                    Mp3Decoder.open(
                        context,
                        track.segment.rawName,
                        track.segment.uri,
                        (track.segment.posMs + offsetMs) * 1_000L,
                        pool,
                    )
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that stopping the coroutine is not logged and
                    // skipped like a bad file.
                    throw e
                } catch (e: Exception) {
                    Log.e(TAG, "Lagu tidak bisa didecode (${track.segment.title}): ${e.message}")
                    null
                }
                // A segment that fails to open is released, so later blocks do not try to open it
                // again.
                if (decoder == null) {
                    track.release()
                    continue
                }
                track.decoder = decoder
                track.player = PcmSource(TARGET_RATE, decoder)
            }
            val startInBlock = maxOf(frameCursor, start)
            // Example: block [8192, 12288) with a segment spanning 10000–11000 mixes 1000 frames
            // starting 1808 frames into the block.
            val endInBlock = minOf(frameCursor + FRAME_SIZE, end)
            if (endInBlock > startInBlock) {
                track.player?.mixInto(mix, (startInBlock - frameCursor).toInt(), (endInBlock - startInBlock).toInt(), track.volume)
            }
            // The track is released once its end falls in this block or its source runs dry, which
            // frees the decoder early.
            if (end <= frameCursor + FRAME_SIZE || track.player?.finished == true) {
                track.release()
            }
        }
    }

    /**
     * Adds one voice's frames that fall in the current block to the mix, scaled by gain and by any
     * fade.
     */
    private fun mixTap(track: ActiveTap, frameCursor: Long, mix: FloatArray) {
        val start = track.startSample
        val end = track.effectiveEnd()
        val pcm = track.buffer.samples
        val bufferFrames = pcm.size / STEREO
        var frame = maxOf(frameCursor, start)
        val limit = minOf(frameCursor + FRAME_SIZE, end)
        while (frame < limit) {
            val srcFrame = frame - start
            // A one-shot voice stops when its buffer runs out. A looping voice wraps around using
            // the modulo below.
            if (!track.loop && srcFrame >= bufferFrames) break
            val srcReal = (srcFrame % bufferFrames).toInt() * STEREO
            var fade = track.gain
            if (frame >= track.endSample) {
                // Example: with fadeLength 2646, a frame 1323 past endSample plays at half the
                // gain.
                fade *= (1f - (frame - track.endSample).toFloat() / track.fadeLength)
                if (fade <= 0f) break
            }
            val dst = ((frame - frameCursor) * STEREO).toInt() // position relative to the block start
            mix[dst] += pcm[srcReal] * fade; mix[dst + 1] += pcm[srcReal + 1] * fade
            frame++
        }
    }

    // converts to -1..1 interleaved stereo at the target rate, linearly interpolated
    private fun resampleSamples(pcm: PcmData, sourceRate: Float): SampleBuffer {
        // pcm.sampleRate is the file's rate, and sourceRate further scales playback speed.
        val srcRate = pcm.sampleRate
        val ch = pcm.channels
        val inF = if (ch == 0) 0 else pcm.samples.size / ch
        if (inF == 0) return SampleBuffer(FloatArray(0))
        // Example: a 48000 Hz file at rate 1.0 gives a ratio of about 1.088, so 10000 input frames
        // become 9187 output frames.
        val ratio = srcRate.toDouble() * sourceRate / TARGET_RATE
        val outFrames = (inF / ratio).toInt().coerceAtLeast(1)
        val out = FloatArray(outFrames * STEREO)
        for (i in 0 until outFrames) {
            val pos = i * ratio
            // The next index is clamped to the last frame, so the final output frames repeat the
            // last input frame instead of reading past the end.
            val idx = pos.toInt().coerceAtMost(inF - 1)
            val frac = (pos - idx).toFloat()
            val n = (idx + 1).coerceAtMost(inF - 1)
            val l0 = pcm.samples[idx * ch].toFloat()
            val l1 = pcm.samples[n * ch].toFloat()
            out[i * 2] = (l0 + (l1 - l0) * frac) / 32767f
            // Mono input is copied to both channels. With more than two channels, only the first
            // two are used.
            out[i * 2 + 1] = if (ch > 1) {
                val r0 = pcm.samples[idx * ch + 1].toFloat()
                val r1 = pcm.samples[n * ch + 1].toFloat()
                (r0 + (r1 - r0) * frac) / 32767f
            } else {
                out[i * 2]
            }
        }
        return SampleBuffer(out)
    }

    companion object {
        private const val TAG = "Mp3Renderer"
        const val DEFAULT_INDEX = 0
        private const val TARGET_RATE = 44100
        private const val CHANNELS = 2
        /**
         * The block length in frames (about 93 ms at 44100 Hz). mix and out hold twice this many
         * interleaved values.
         */
        private const val FRAME_SIZE = 4096
        const val STEREO = 2
    }
}
