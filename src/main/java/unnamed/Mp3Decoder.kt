/*
 * Turns a music segment, a pad sample or a recording file into 16-bit PCM chunks for export. The
 * companion factories resolve a source into a stream opener and an extractor setup. openSource
 * then reads the first twelve bytes and picks WavBackend or CodecBackend, and the Mp3Decoder
 * wrapper forwards read, close and the format properties to that backend. Callers call read until
 * it returns null, then close the decoder, which frees the stream, or the codec and extractor.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.media.AudioFormat
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import java.io.BufferedInputStream
import java.io.Closeable
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.ByteOrder
import java.util.concurrent.CancellationException
import sound.recorder.widget.recording.export.ExportSample

/**
 * Decodes one audio source (mp3, m4a, ogg..., or a plain WAV file) to 16-bit PCM, chunk by chunk.
 * WAV files are read directly; every other format goes through MediaExtractor and a MediaCodec
 * decoder. [sampleRate] and [channels] are known once the first chunk has been read.
 *
 * The cancel check given to the factories (Mp3Renderer passes `MultiTask(coroutineContext, 1)`,
 * which answers true once the export's coroutine is cancelled) is asked before each chunk.
 */
class Mp3Decoder private constructor(private val backend: Backend) : Closeable {

    /**
     * These read through to the backend on each access, so a codec's output format change is seen
     * by later callers.
     */
    val sampleRate: Int get() = backend.sampleRate
    val channels: Int get() = backend.channels

    /** Length of the whole source in microseconds, 0 when the source does not tell. */
    val durationUs: Long get() = backend.durationUs

    /** The next chunk of interleaved samples, or null once the source is exhausted. */
    @Throws(IOException::class)
    fun read(): ShortArray? = backend.read()

    /**
     * Frees whatever the backend holds: the WAV input stream, or the codec and the extractor.
     */
    override fun close() = backend.close()

    /**
     * Shared state of both readers. Subclasses fill sampleRate, channels and durationUs and call
     * checkCancelled before reading. The check's answer is compared with true, so null or any
     * non-Boolean answer means carry on.
     */
    private abstract class Backend(private val cancelled: () -> Any?) : Closeable {
        var sampleRate = 0
        var channels = 0
        var durationUs = 0L
        abstract fun read(): ShortArray?

        fun checkCancelled() {
            // On the JVM this is the exception type coroutines treat as cancellation, so it ends
            // the export as cancelled rather than as a failure.
            if (cancelled() == true) throw CancellationException("export cancelled")
        }
    }

    /** RIFF/WAVE reader: PCM 8/16/24/32-bit and float 32/64-bit. */
    private class WavBackend(
        private val input: InputStream,
        knownLength: Long,
        startUs: Long,
        cancelled: () -> Any?,
    ) : Backend(cancelled) {
        private var bits = 16
        private var isFloat = false
        private var blockAlign = 4
        /**
         * Bytes of sample data still to read. Long.MAX_VALUE means the length is unknown, and
         * reading then stops only at the end of the stream.
         */
        private var remaining = Long.MAX_VALUE
        /**
         * Reused between reads and grown only when a chunk needs more bytes.
         */
        private var chunkBytes = ByteArray(0)

        init {
            // The tag is at byte 0 and the form type at byte 8; the size field between them is not
            // needed to find the chunks.
            val head = readBytes(12)
            if (String(head, 0, 4, Charsets.US_ASCII) != "RIFF" || String(head, 8, 4, Charsets.US_ASCII) != "WAVE") {
                throw IOException("not a WAV file")
            }
            // Bytes consumed from the start of the file. When the data chunk is reached, it gives
            // where the samples begin, for working out how much of a file of known length they can
            // span.
            var offset = 12L
            var haveFormat = false
            while (true) {
                // Every chunk starts with a 4-byte ASCII id and a 4-byte little-endian size. The
                // loop ends only at the data chunk, so a file without one ends in EOFException
                // from readBytes.
                val chunk = readBytes(8)
                offset += 8
                val id = String(chunk, 0, 4, Charsets.US_ASCII)
                val size = le(chunk, 4, 4)
                if (id == "fmt ") {
                    val fmt = readBytes(size.toInt())
                    var format = le(fmt, 0, 2).toInt()
                    channels = le(fmt, 2, 2).toInt()
                    sampleRate = le(fmt, 4, 4).toInt()
                    blockAlign = le(fmt, 12, 2).toInt()
                    bits = le(fmt, 14, 2).toInt()
                    // WAVE_FORMAT_EXTENSIBLE keeps the real format in the sub-format GUID.
                    if (format == 0xFFFE && fmt.size >= 26) format = le(fmt, 24, 2).toInt()
                    isFloat = format == 3
                    if (format != 1 && format != 3) throw IOException("unsupported WAV format $format")
                    if (isFloat && bits != 32 && bits != 64) throw IOException("unsupported float WAV ($bits bits)")
                    if (!isFloat && bits !in intArrayOf(8, 16, 24, 32)) throw IOException("unsupported WAV depth $bits")
                    // blockAlign must be exactly one frame of all channels, for example 2 channels
                    // of 16 bits give 4 bytes. read relies on this to find samples and frames.
                    if (channels <= 0 || sampleRate <= 0 || blockAlign != channels * bits / 8) throw IOException("bad WAV header")
                    // RIFF pads odd-sized chunks to an even length, so the pad byte is skipped to
                    // reach the next header.
                    if (size % 2L == 1L) skipFully(1)
                    offset += size + size % 2L
                    haveFormat = true
                } else if (id == "data") {
                    if (!haveFormat) throw IOException("WAV data before fmt")
                    // Bytes from the data start to the end of the file, or -1 when no length was
                    // given. That covers content uris, compressed assets and a file whose length
                    // reads as 0.
                    val fromLength = if (knownLength > 0) knownLength - offset else -1L
                    // 0 and 0xFFFFFFFF mark a stream whose length was unknown when written.
                    remaining = when {
                        size == 0L || size == 0xFFFFFFFFL -> if (fromLength >= 0) fromLength else Long.MAX_VALUE
                        // A declared size larger than the file is cut down: with 1,000,044 bytes
                        // in all and data starting at offset 44, a size of 2,000,000 leaves
                        // 1,000,000.
                        fromLength >= 0 -> minOf(size, fromLength)
                        else -> size
                    }
                    break
                } else {
                    skipFully(size + size % 2L)
                    offset += size + size % 2L
                }
            }
            if (remaining != Long.MAX_VALUE) {
                // Whole frames times a million over the rate: 176,400 bytes of 16-bit stereo at
                // 44,100 Hz are 44,100 frames, giving 1,000,000 us. An unknown length leaves
                // durationUs at 0.
                durationUs = remaining / blockAlign * 1_000_000L / sampleRate
            }
            // The start offset in whole frames, rounded down: 500,000 us at 44,100 Hz skips 22,050
            // frames, which is 88,200 bytes of 16-bit stereo. The skip never passes the known end,
            // and a file that ends first simply leaves nothing to read.
            val skipFrames = startUs * sampleRate / 1_000_000L
            if (skipFrames > 0) {
                val skipBytes = minOf(skipFrames * blockAlign, remaining)
                skipFully(skipBytes, allowEof = true)
                // An unknown length stays unknown, so the end of the stream still ends reading.
                if (remaining != Long.MAX_VALUE) remaining -= skipBytes
            }
        }

        override fun read(): ShortArray? {
            checkCancelled()
            if (remaining <= 0) return null
            // At most CHUNK_FRAMES frames per call and never past the known end: 4,096 frames of
            // 16-bit stereo ask for 16,384 bytes.
            val want = minOf(CHUNK_FRAMES.toLong() * blockAlign, remaining).toInt()
            if (chunkBytes.size < want) chunkBytes = ByteArray(want)
            var got = 0
            // InputStream.read may return fewer bytes than asked, so the loop keeps reading until
            // the chunk is full or the stream ends.
            while (got < want) {
                val n = input.read(chunkBytes, got, want - got)
                if (n < 0) break
                got += n
            }
            // A trailing partial frame is dropped. If no full frame came back, the data is over,
            // and remaining is zeroed so later calls return null at once.
            val frames = got / blockAlign
            if (frames == 0) {
                remaining = 0
                return null
            }
            if (remaining != Long.MAX_VALUE) remaining -= got
            // A short read means the stream has ended, so this chunk is the last one, even when
            // the length was unknown.
            if (got < want) remaining = 0
            val bytesPerSample = bits / 8
            val out = ShortArray(frames * channels)
            // Samples are interleaved in the file's channel order and are copied in that same
            // order.
            for (i in out.indices) {
                // p is the first byte of the sample. For 24-bit data, the bytes 0x00, 0x34, 0x12
                // give 0x1234, with the lowest byte dropped.
                val p = i * bytesPerSample
                out[i] = when {
                    // Float samples are clamped to -1..1 and scaled by 32,767.
                    isFloat && bits == 32 -> floatToShort(java.lang.Float.intBitsToFloat(le(chunkBytes, p, 4).toInt()).toDouble())
                    isFloat -> floatToShort(java.lang.Double.longBitsToDouble(le(chunkBytes, p, 8)))
                    // 8-bit WAV is unsigned around 128, so 128 becomes 0 and 255 becomes 32,512.
                    bits == 8 -> (((chunkBytes[p].toInt() and 0xFF) - 128) shl 8).toShort()
                    // Wider integers keep their two most significant bytes.
                    else -> ((chunkBytes[p + bytesPerSample - 1].toInt() shl 8) or (chunkBytes[p + bytesPerSample - 2].toInt() and 0xFF)).toShort()
                }
            }
            return out
        }

        override fun close() = input.close()

        /**
         * Reads exactly n bytes or throws EOFException, so a truncated header always fails as an
         * IOException.
         */
        private fun readBytes(n: Int): ByteArray {
            val b = ByteArray(n)
            var got = 0
            while (got < n) {
                val r = input.read(b, got, n - got)
                if (r < 0) throw EOFException("WAV file ends early")
                got += r
            }
            return b
        }

        /**
         * skip may return 0 before the end, so one byte is read to tell a stall from the end of
         * the stream. allowEof lets the start-offset skip stop quietly at the end.
         */
        private fun skipFully(n: Long, allowEof: Boolean = false) {
            var left = n
            while (left > 0) {
                val s = input.skip(left)
                if (s > 0) {
                    left -= s
                } else if (input.read() >= 0) {
                    left--
                } else if (allowEof) {
                    return
                } else {
                    throw EOFException("WAV file ends early")
                }
            }
        }
    }

    /** Any format the device has a decoder for, through MediaExtractor and MediaCodec. */
    private class CodecBackend(
        private val extractor: MediaExtractor,
        private val startUs: Long,
        cancelled: () -> Any?,
    ) : Backend(cancelled) {
        private val codec: MediaCodec
        private val info = MediaCodec.BufferInfo()
        /**
         * inputDone means end of stream has been queued to the codec. outputDone means the codec
         * returned end of stream or stayed quiet too long after it.
         */
        private var inputDone = false
        private var outputDone = false
        /**
         * Set from the decoder's output format; while false, output buffers are read as 16-bit
         * samples.
         */
        private var floatOutput = false

        init {
            // The first track whose mime type starts with "audio/" is decoded, and the container's
            // other tracks are ignored.
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: throw IOException("no audio track")
            extractor.selectTrack(track)
            val format = extractor.getTrackFormat(track)
            // These values come from the container. The decoder's own output format replaces rate
            // and channels when it arrives.
            sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
            channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            durationUs = if (format.containsKey(MediaFormat.KEY_DURATION)) format.getLong(MediaFormat.KEY_DURATION) else 0L
            // The seek lands on the sync sample at or before startUs, and read trims the decoded
            // frames that come before startUs.
            if (startUs > 0) extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            // A codec that fails to configure or start is released here, because a throwing
            // constructor means close is never called. openSource then releases the extractor.
            try {
                codec.configure(format, null, null, 0)
                codec.start()
            } catch (e: Exception) {
                codec.release()
                throw e
            }
        }

        override fun read(): ShortArray? {
            // Counts consecutive polls without output after input has ended.
            var idle = 0
            while (!outputDone) {
                checkCancelled()
                // Each pass feeds at most one compressed sample and then polls once for output, so
                // input and output advance together and no wait lasts longer than TIMEOUT_US.
                if (!inputDone) {
                    val inIndex = codec.dequeueInputBuffer(TIMEOUT_US)
                    if (inIndex >= 0) {
                        val buffer = codec.getInputBuffer(inIndex)!!
                        val size = extractor.readSampleData(buffer, 0)
                        // A negative size means the extractor has no more samples. An empty buffer
                        // flagged as end of stream then tells the codec to flush.
                        if (size < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            // The sample's timestamp travels with it, so each output buffer's
                            // presentationTimeUs can be compared with startUs.
                            codec.queueInputBuffer(inIndex, 0, size, extractor.sampleTime, 0)
                            extractor.advance()
                        }
                    }
                }
                val outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US)
                // The decoder's real rate, channel count and encoding arrive here before its first
                // output. floatOutput changes how later buffers are converted.
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    val format = codec.outputFormat
                    sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                    channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                    floatOutput = format.containsKey(MediaFormat.KEY_PCM_ENCODING) &&
                        format.getInteger(MediaFormat.KEY_PCM_ENCODING) == AudioFormat.ENCODING_PCM_FLOAT
                    continue
                }
                // Negative indices such as try-again-later carry no buffer. Each poll waits up to
                // 10 ms, so after input ends, the 201st empty poll in a row, roughly two seconds,
                // stops decoding.
                if (outIndex < 0) {
                    // A decoder that stops answering after the end of input is taken as done.
                    if (inputDone && ++idle > MAX_IDLE) outputDone = true
                    continue
                }
                idle = 0
                // The end-of-stream buffer can still carry samples, so it is converted before the
                // loop ends.
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) outputDone = true
                val buffer = codec.getOutputBuffer(outIndex)
                var samples: ShortArray? = null
                // Codec-config buffers and empty buffers give no samples, but every dequeued
                // buffer is still released below.
                if (buffer != null && info.size > 0 && info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0) {
                    buffer.position(info.offset)
                    buffer.limit(info.offset + info.size)
                    // Decoded PCM is in the device's byte order, so the buffer views use native
                    // order.
                    buffer.order(ByteOrder.nativeOrder())
                    samples = if (floatOutput) {
                        val floats = buffer.asFloatBuffer()
                        ShortArray(floats.remaining()) { floatToShort(floats.get(it).toDouble()) }
                    } else {
                        val shorts = buffer.asShortBuffer()
                        ShortArray(shorts.remaining()).also { shorts.get(it) }
                    }
                    // The seek lands on the sync frame before startUs: frames before it are dropped.
                    if (info.presentationTimeUs < startUs && channels > 0 && sampleRate > 0) {
                        // The frames in this buffer that lie before startUs, capped at the
                        // buffer's whole length: startUs 1,000,000, a buffer at 900,000 and 44,100
                        // Hz drop 4,410 frames.
                        val dropFrames = ((startUs - info.presentationTimeUs) * sampleRate / 1_000_000L)
                            .coerceAtMost((samples.size / channels).toLong()).toInt()
                        samples = samples.copyOfRange(dropFrames * channels, samples.size)
                    }
                }
                // The buffer is released after its samples are copied out. Only a non-empty chunk
                // is returned, so config buffers and fully trimmed buffers make the loop poll
                // again.
                codec.releaseOutputBuffer(outIndex, false)
                if (samples != null && samples.isNotEmpty()) return samples
            }
            return null
        }

        override fun close() {
            // stop throws on a codec in an error state. The error is ignored so that release of
            // codec and extractor still happens.
            try {
                codec.stop()
            } catch (ignored: Exception) {
            }
            codec.release()
            extractor.release()
        }
    }

    companion object {
        /**
         * Frames per WAV chunk.
         */
        private const val CHUNK_FRAMES = 4096
        /**
         * The wait for each codec buffer poll, in microseconds.
         */
        private const val TIMEOUT_US = 10_000L
        /**
         * Empty output polls allowed after the end of input.
         */
        private const val MAX_IDLE = 200

        /**
         * Opens a music segment's source: the raw resource named [rawName] if set, else [uri]
         * (content://, file:// or a plain path). Playback starts [startUs] into the source.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun open(context: Context, rawName: String?, uri: String?, startUs: Long, pool: () -> Any?): Mp3Decoder {
            // A raw resource name takes priority over the uri. getIdentifier returns 0 for an
            // unknown name, which is reported as FileNotFoundException.
            if (rawName != null) {
                val resId = context.resources.getIdentifier(rawName, "raw", context.packageName)
                if (resId == 0) throw FileNotFoundException("raw/$rawName")
                return openResource(context, resId, startUs, pool)
            }
            if (uri == null) throw FileNotFoundException("segment without source")
            return openUri(context, uri, startUs, pool)
        }

        /** Opens a file on disk, such as the recording's microphone audio. */
        @JvmStatic
        @Throws(IOException::class)
        fun openPath(path: String, pool: () -> Any?): Mp3Decoder {
            val file = File(path)
            if (!file.isFile) throw FileNotFoundException(path)
            // The stream is for the WAV check and the extractor setup is for MediaCodec. Both are
            // lambdas, so only what the chosen backend needs is opened. Recordings always start at
            // 0.
            return openSource(file.length(), { FileInputStream(file) }, { it.setDataSource(path) }, 0L, pool)
        }

        /** Opens a pad sample: a raw resource, an asset or a uri (see [ExportSample]). */
        @JvmStatic
        @Throws(IOException::class)
        fun openSample(context: Context, sample: ExportSample, pool: () -> Any?): Mp3Decoder = when {
            // Sources are tried in the order resource id, asset, uri, and a sample always starts
            // at 0.
            sample.resId != 0 -> openResource(context, sample.resId, 0L, pool)
            sample.assetPath != null -> {
                val path = sample.assetPath
                val length = try {
                    context.assets.openFd(path).use { it.length }
                } catch (e: IOException) {
                    -1L // compressed assets have no descriptor
                }
                openSource(length, { context.assets.open(path) }, { ex ->
                    context.assets.openFd(path).use { ex.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
                }, 0L, pool)
            }
            sample.uri != null -> openUri(context, sample.uri, 0L, pool)
            else -> throw FileNotFoundException("sample without source")
        }

        private fun openResource(context: Context, resId: Int, startUs: Long, pool: () -> Any?): Mp3Decoder {
            val length = try {
                // The descriptor's length feeds the WAV reader's end checks. It is -1 when no
                // descriptor is available.
                context.resources.openRawResourceFd(resId)?.use { it.length } ?: -1L
            } catch (e: Exception) {
                -1L
            }
            return openSource(length, { context.resources.openRawResource(resId) }, { ex ->
                context.resources.openRawResourceFd(resId).use { ex.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
            }, startUs, pool)
        }

        private fun openUri(context: Context, uriString: String, startUs: Long, pool: () -> Any?): Mp3Decoder {
            val uri = Uri.parse(uriString)
            return when (uri.scheme) {
                // Content and android.resource uris have no known length, so a WAV read from them
                // runs until its declared data size or the end of its stream.
                ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_ANDROID_RESOURCE ->
                    openSource(-1L, {
                        context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uriString)
                    }, { it.setDataSource(context, uri, null) }, startUs, pool)
                ContentResolver.SCHEME_FILE -> {
                    val path = uri.path ?: throw FileNotFoundException(uriString)
                    val file = File(path)
                    openSource(file.length(), { FileInputStream(file) }, { it.setDataSource(path) }, startUs, pool)
                }
                else -> {
                    // Anything without a content, android.resource or file scheme is taken as a
                    // plain file path.
                    val file = File(uriString)
                    openSource(file.length(), { FileInputStream(file) }, { it.setDataSource(uriString) }, startUs, pool)
                }
            }
        }

        /** Reads WAV itself when the stream starts with a RIFF/WAVE header, else decodes with MediaCodec. */
        private fun openSource(
            length: Long,
            openStream: () -> InputStream,
            setUpExtractor: (MediaExtractor) -> Unit,
            startUs: Long,
            pool: () -> Any?,
        ): Mp3Decoder {
            // Buffered so the first 12 bytes can be read and then unread with mark and reset; the
            // chosen backend starts again at byte 0.
            val stream = BufferedInputStream(openStream())
            val isWav = try {
                stream.mark(12)
                val head = ByteArray(12)
                var got = 0
                while (got < 12) {
                    val n = stream.read(head, got, 12 - got)
                    if (n < 0) break
                    got += n
                }
                stream.reset()
                // Fewer than 12 bytes cannot be a WAV file, so such a source goes to MediaCodec.
                got == 12 && String(head, 0, 4, Charsets.US_ASCII) == "RIFF" && String(head, 8, 4, Charsets.US_ASCII) == "WAVE"
            } catch (e: IOException) {
                stream.close()
                throw e
            }
            // The WAV backend takes ownership of the stream. If its header parse throws, the
            // stream is closed before the exception is rethrown.
            if (isWav) {
                return try {
                    Mp3Decoder(WavBackend(stream, length, startUs, pool))
                } catch (e: Exception) {
                    stream.close()
                    throw e
                }
            }
            // MediaCodec reads through its own extractor, so the peeking stream is closed first.
            stream.close()
            val extractor = MediaExtractor()
            try {
                setUpExtractor(extractor)
                return Mp3Decoder(CodecBackend(extractor, startUs, pool))
            } catch (e: Exception) {
                extractor.release()
                // Every failure to open leaves as an IOException, matching the factories' @Throws;
                // other exceptions, such as a missing decoder, are wrapped with their message.
                throw if (e is IOException) e else IOException("cannot decode: ${e.message}", e)
            }
        }

        /** Little-endian unsigned read of [n] bytes. */
        private fun le(b: ByteArray, at: Int, n: Int): Long {
            // The byte at at + n - 1 is the most significant: bytes 0x44, 0xAC, 0x00, 0x00 give
            // 0xAC44, which is 44,100.
            var v = 0L
            for (i in n - 1 downTo 0) v = (v shl 8) or (b[at + i].toLong() and 0xFF)
            return v
        }

        /**
         * Clamped before scaling and truncated toward zero: 1.0 gives 32,767, -1.0 gives -32,767,
         * 1.5 is held at 32,767, and 0.5 gives 16,383.
         */
        private fun floatToShort(x: Double): Short = (x.coerceIn(-1.0, 1.0) * 32767.0).toInt().toShort()
    }
}
