/*
 * Turns one press into a background export whose only outputs are the shared MutableState holders
 * it was built with. invoke reads the format, repeat count and name on the caller's thread and
 * marks the state Running, then launches on scope. All file work runs inside withContext on
 * Dispatchers.Default, and the final Done or Failed write happens after that returns. Audio
 * formats pass the rendered float mix through pcm16 before either encoder, while MIDI is built
 * from the pattern's set cells alone. Any error is logged and becomes ExportFailed, while
 * cancellation passes straight through.
 */
package unnamed

import android.content.Context
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.util.Log
import androidx.compose.runtime.MutableState
import de.sciss.jump3r.lowlevel.LameEncoder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The export sheet's Export button. It runs one export of pattern in the selected format and
 * repeat count into the app cache (studio_exports/<file name>.<extension>): M4A and MP3 from the
 * mix SoundExporter renders (AAC through MediaCodec and MediaMuxer, MP3 through jump3r), MIDI as
 * note events. exportState goes Running (with progress) then Done or Failed; onExport runs as the
 * export starts; the file also goes to shareTarget when canShare.
 */
class ExportStarter(
    private val onExport: Function0<*>,
    private val canShare: Boolean,
    private val exportSelection: MutableState<Any?>,
    private val scope: CoroutineScope,
    private val exportState: MutableState<Any?>,
    private val exporter: SoundExporter,
    private val pattern: Pattern2,
    private val context: Context,
    private val selectedFormat: MutableState<Any?>,
    private val fileName: MutableState<Any?>,
    private val selectedRepeats: MutableState<Any?>,
    private val exportProgress: MutableState<Any?>,
    private val shareTarget: MutableState<Any?>,
) : Function0<Unit> {

    override fun invoke() {
        // report(0f) below sets ExportRunning before the coroutine starts, so a second press right
        // after the first is already ignored here.
        if (exportState.value is ExportRunning) return
        val format = selectedFormat.value as StudioExportFormat
        // A stored count below one, such as 0, becomes 1, so the pattern is written at least once.
        val repeats = (selectedRepeats.value as Number).toInt().coerceAtLeast(1)
        val name = fileNameOf(fileName.value as String)
        exportSelection.value = format
        // Clearing the old file first keeps the sheet from offering a previous export for sharing
        // while this one runs.
        shareTarget.value = null
        report(0f)
        onExport.invoke()
        scope.launch {
            val file = try {
                // Directory creation, rendering and encoding run on Dispatchers.Default; the state
                // writes after this block run back in scope's context.
                withContext(Dispatchers.Default) {
                    val dir = File(context.cacheDir, EXPORT_DIR)
                    // A directory that is missing and cannot be created throws IOException, which
                    // the catch below turns into ExportFailed.
                    if (!dir.isDirectory && !dir.mkdirs()) throw IOException("cannot create $dir")
                    val target = File(dir, name + "." + format.extension)
                    // MIDI is not rendered and reports no progress, so the progress value jumps
                    // from 0 straight to 1 when the file is done.
                    if (format == StudioExportFormat.MIDI) {
                        writeMidi(pattern, repeats, target)
                    } else {
                        // Rendering is the first half of the progress, encoding the second.
                        val mix = exporter.render(pattern, repeats, { p: Any? -> report((p as Number).toFloat() * 0.5f) }, this)
                            as FloatArray? ?: throw IOException("nothing to render")
                        // A null render result has already thrown IOException by this point.
                        // Encoding progress maps onto 0.5 to 1, so an encoder that is 40% done
                        // reports 0.7.
                        if (format == StudioExportFormat.MP3) {
                            encodeMp3(mix, target) { report(0.5f + it * 0.5f) }
                        } else {
                            encodeM4a(mix, target) { report(0.5f + it * 0.5f) }
                        }
                    }
                    target
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown rather than logged, so cancelling scope ends the
                // coroutine without writing ExportFailed.
                throw e
            } catch (e: Throwable) {
                // Every other Throwable, Errors included, is logged and yields a null file.
                Log.e(TAG, "export failed", e)
                null
            }
            if (file == null) {
                exportState.value = ExportFailed.INSTANCE
            } else {
                // The file is offered for sharing only when canShare is set; otherwise shareTarget
                // stays null from the start of invoke.
                if (canShare) shareTarget.value = file
                // Progress is forced to 1 here, which also covers MIDI, since that path never
                // reported anything above 0.
                exportProgress.value = 1f
                exportState.value = ExportDone(file, format, null, false)
            }
        }
    }

    private fun report(progress: Float) {
        // Both holders are written on every step: the plain fraction and a fresh ExportRunning,
        // which is unequal to the previous one whenever the fraction changed.
        exportProgress.value = progress
        exportState.value = ExportRunning(progress)
    }

    companion object {
        private const val TAG = "StudioExport"
        /**
         * Cache subdirectory for all exports; a new export with the same name and format writes
         * over the earlier file.
         */
        const val EXPORT_DIR = "studio_exports"
        /**
         * Sample rate used for the MP3 input format, the AAC format and the AAC timestamps; the
         * encoders treat the mix as sampled at this rate.
         */
        private const val RATE = 44100
        private const val MP3_KBPS = 128
        private const val AAC_BITRATE = 128_000
        /**
         * Ticks per quarter note written into the MIDI header; one step is PPQ / 4 = 120 ticks.
         */
        private const val PPQ = 480
        /** General MIDI percussion notes for the eight rows (rim, rim, skin, shime, odaiko, okedo, odaiko, odaiko). */
        private val ROW_NOTES = intArrayOf(37, 75, 38, 50, 41, 45, 35, 36)

        /** The file name without characters other apps may choke on, at most 60 characters. */
        fun fileNameOf(text: String): String {
            // Each character outside letters, digits, space, underscore and hyphen becomes an
            // underscore, so "  My beat #1! " becomes "My beat _1_" before the 60-character cut.
            val cleaned = text.trim().replace(Regex("[^A-Za-z0-9 _\\-]"), "_").trim().take(60)
            // Only blank text falls back: "" or "   " gives "pattern", while "###" stays "___".
            return cleaned.ifBlank { "pattern" }
        }

        /** 16-bit little-endian PCM of the mix. */
        private fun pcm16(samples: FloatArray): ByteArray {
            val bytes = ByteArray(samples.size * 2)
            for (i in samples.indices) {
                // Samples are clamped to -1..1 and scaled, so 0.5 gives 16383 and 2.0 gives 32767.
                val v = (samples[i].coerceIn(-1f, 1f) * 32767f).toInt()
                // Low byte first: 16383 (0x3FFF) is stored as 0xFF then 0x3F, matching the
                // little-endian formats the encoders are given.
                bytes[2 * i] = v.toByte()
                bytes[2 * i + 1] = (v shr 8).toByte()
            }
            return bytes
        }

        /** MP3 (mono, 128 kbit/s) through jump3r's LAME encoder. */
        fun encodeMp3(samples: FloatArray, target: File, onProgress: (Float) -> Unit) {
            // 44100 Hz, 16-bit, mono, signed, little-endian, which is exactly the layout pcm16
            // produces.
            val pcmFormat = javax.sound.sampled.AudioFormat(RATE.toFloat(), 16, 1, true, false)
            val encoder = LameEncoder(pcmFormat, MP3_KBPS, LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false)
            try {
                val pcm = pcm16(samples)
                // The chunk is rounded down to an even byte count, so a 16-bit sample is never
                // split across two encodeBuffer calls; 4097 becomes 4096.
                val chunk = encoder.getPCMBufferSize() - encoder.getPCMBufferSize() % 2
                val mp3 = ByteArray(encoder.getMP3BufferSize())
                target.outputStream().buffered().use { out ->
                    var offset = 0
                    while (offset < pcm.size) {
                        val length = minOf(chunk, pcm.size - offset)
                        val bytes = encoder.encodeBuffer(pcm.copyOfRange(offset, offset + length), 0, length, mp3)
                        if (bytes > 0) out.write(mp3, 0, bytes)
                        offset += length
                        // Progress is the share of PCM bytes consumed, reaching 1 after the last
                        // chunk and before the final flush.
                        onProgress(offset.toFloat() / pcm.size)
                    }
                    // encodeFinish writes out the frames the encoder still holds; without it the
                    // end of the mix would be missing from the file.
                    val tail = encoder.encodeFinish(mp3)
                    if (tail > 0) out.write(mp3, 0, tail)
                }
            } finally {
                // The encoder is closed even when encoding or writing throws.
                encoder.close()
            }
        }

        /** M4A: AAC-LC (mono, 128 kbit/s) from MediaCodec, muxed into MPEG-4 by MediaMuxer. */
        fun encodeM4a(samples: FloatArray, target: File, onProgress: (Float) -> Unit) {
            val pcm = pcm16(samples)
            val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, RATE, 1).apply {
                setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
                setInteger(MediaFormat.KEY_BIT_RATE, AAC_BITRATE)
                // Caps each input buffer at 16384 bytes, which is 8192 mono samples.
                setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16384)
            }
            val codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
            val muxer = MediaMuxer(target.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            // Set only once the muxer has started, and it gates both sample writes and muxer.stop.
            var muxing = false
            try {
                codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                codec.start()
                val info = MediaCodec.BufferInfo()
                var offset = 0
                var inputDone = false
                var track = -1
                var idle = 0
                // Each pass feeds at most one input buffer and then drains at most one output
                // buffer, each wait lasting up to 10 ms.
                while (true) {
                    if (!inputDone) {
                        val inIndex = codec.dequeueInputBuffer(10_000)
                        if (inIndex >= 0) {
                            val buffer = codec.getInputBuffer(inIndex) ?: throw IOException("no input buffer")
                            buffer.clear()
                            // The length is kept even so each buffer holds whole samples, and the
                            // last buffer takes whatever bytes remain.
                            val length = minOf(buffer.remaining() - buffer.remaining() % 2, pcm.size - offset)
                            buffer.put(pcm, offset, length)
                            // The timestamp counts samples already queued, so an offset of 88200
                            // bytes (44100 samples) gives 1,000,000 µs.
                            val presentationUs = offset / 2 * 1_000_000L / RATE
                            offset += length
                            inputDone = offset >= pcm.size
                            // The buffer holding the last bytes carries the end-of-stream flag,
                            // which the encoder later echoes on its final output.
                            codec.queueInputBuffer(inIndex, 0, length, presentationUs,
                                if (inputDone) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0)
                            onProgress(offset.toFloat() / pcm.size)
                        }
                    }
                    val outIndex = codec.dequeueOutputBuffer(info, 10_000)
                    if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        // The encoder reports its output format before any encoded data, so the
                        // track is added and the muxer started at that point.
                        track = muxer.addTrack(codec.outputFormat)
                        muxer.start()
                        muxing = true
                    } else if (outIndex >= 0) {
                        idle = 0
                        val out = codec.getOutputBuffer(outIndex) ?: throw IOException("no output buffer")
                        // Codec-config data is already carried in the track format from addTrack,
                        // so it is treated as empty rather than muxed as a sample.
                        if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) info.size = 0
                        if (info.size > 0 && muxing) {
                            out.position(info.offset)
                            out.limit(info.offset + info.size)
                            muxer.writeSampleData(track, out, info)
                        }
                        codec.releaseOutputBuffer(outIndex, false)
                        // The loop ends only when the encoder returns the end-of-stream flag that
                        // was queued with the last input.
                        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                    } else if (inputDone && ++idle > 500) {
                        throw IOException("the AAC encoder stopped answering")
                    }
                }
            } finally {
                try {
                    // stop throws IllegalStateException when the codec never started, for example
                    // if configure failed; it is logged so that release still runs.
                    codec.stop()
                } catch (e: IllegalStateException) {
                    Log.w(TAG, "codec stop", e)
                }
                codec.release()
                // Stopping a muxer that was never started throws IllegalStateException, so stop
                // runs only after start.
                if (muxing) muxer.stop()
                muxer.release()
            }
        }

        /**
         * A format-0 standard MIDI file: the tempo, then for each repeat a short note on the
         * percussion channel per set cell, a sixteenth note per step.
         */
        fun writeMidi(pattern: Pattern2, repeats: Int, target: File) {
            // With PPQ 480, a step is 120 ticks and each note lasts 60 ticks.
            val stepTicks = PPQ / 4
            val noteTicks = stepTicks / 2
            // (tick, order, bytes): note-offs sort before note-ons at the same tick.
            val events = ArrayList<Triple<Int, Int, ByteArray>>()
            // At 120 bpm this is 500000 µs (0x07A120), stored as the three bytes 07 A1 20.
            val microsPerQuarter = 60_000_000 / pattern.bpm
            // A set-tempo meta event at tick 0; order -1 sorts it ahead of any note at that tick.
            events.add(Triple(0, -1, byteArrayOf(0xFF.toByte(), 0x51, 0x03, (microsPerQuarter shr 16).toByte(),
                (microsPerQuarter shr 8).toByte(), microsPerQuarter.toByte())))
            for (repeat in 0 until repeats) {
                for (step in 0 until pattern.steps) {
                    // Repeats follow each other on one timeline: with 16 steps, repeat 1 at step 3
                    // lands on (16 + 3) × 120 = 2280.
                    val tick = (repeat * pattern.steps + step) * stepTicks
                    for (row in 0 until PatternStore.TRACK_COUNT) {
                        if (!pattern.isSet(row, step)) continue
                        val note = ROW_NOTES[row].toByte()
                        // Note-on on the percussion channel at velocity 100, with the matching
                        // note-off 60 ticks later.
                        events.add(Triple(tick, 1, byteArrayOf(0x99.toByte(), note, 100)))
                        events.add(Triple(tick + noteTicks, 0, byteArrayOf(0x89.toByte(), note, 0)))
                    }
                }
            }
            // The sort is stable, so events with equal tick and order keep their row order.
            events.sortWith(compareBy<Triple<Int, Int, ByteArray>>({ it.first }, { it.second }))
            val track = ByteArrayOutputStream()
            var last = 0
            for ((tick, _, bytes) in events) {
                // Events are stored as delta times from the previous event; sorting keeps every
                // delta non-negative.
                writeVarLength(track, tick - last)
                track.write(bytes)
                last = tick
            }
            // The track runs to the end of the last step even when that step is empty: 16 steps ×
            // 2 repeats × 120 = 3840 ticks.
            val end = (pattern.steps * repeats * stepTicks).coerceAtLeast(last)
            writeVarLength(track, end - last)
            track.write(byteArrayOf(0xFF.toByte(), 0x2F, 0x00))
            val data = track.toByteArray()
            target.outputStream().buffered().use { out ->
                out.write("MThd".toByteArray(Charsets.US_ASCII))
                // Header chunk of length 6: format 0, one track, and a division of 480 (0x01E0)
                // ticks per quarter note.
                out.write(byteArrayOf(0, 0, 0, 6, 0, 0, 0, 1, (PPQ shr 8).toByte(), PPQ.toByte()))
                out.write("MTrk".toByteArray(Charsets.US_ASCII))
                // The track length is written big-endian in four bytes, as the chunk layout
                // requires.
                out.write(byteArrayOf((data.size shr 24).toByte(), (data.size shr 16).toByte(), (data.size shr 8).toByte(), data.size.toByte()))
                out.write(data)
            }
        }

        private fun writeVarLength(out: ByteArrayOutputStream, value: Int) {
            // Builds a MIDI variable-length number of 7 bits per byte, with the high bit set on
            // all but the last byte. The bytes are stacked in reverse and then written from the
            // low end. For example, 200 builds 0x4881 and writes 0x81 then 0x48.
            var buffer = value and 0x7F
            var rest = value ushr 7
            while (rest != 0) {
                buffer = (buffer shl 8) or 0x80 or (rest and 0x7F)
                rest = rest ushr 7
            }
            while (true) {
                out.write(buffer and 0xFF)
                if (buffer and 0x80 != 0) buffer = buffer ushr 8 else break
            }
        }
    }
}
