/*
 * Each writeShorts call converts one block of interleaved 16-bit samples to the chosen depth in a
 * reused byte buffer and writes it out. The header is written lazily, on the first block or at
 * finish, so it comes exactly once and always before the data. dataBytes counts what was written,
 * from which header() can rebuild the exact sizes. After finish or abort, writeShorts throws
 * IllegalStateException and finish returns at once.
 */
package unnamed

import java.io.IOException
import java.io.OutputStream

/**
 * Streams PCM into a RIFF/WAVE file on [out], which need not be seekable: the 44-byte header goes
 * first and carries the "unknown length" sizes (0xFFFFFFFF) that streaming WAV writers use, since
 * the length is only known at the end. Readers that know the file length (RecordingExporter fixes
 * the sizes afterwards) take the data chunk as running to the end of the file.
 *
 * [bitDepth] is 8, 16, 24 or 32; the 16-bit input samples are widened or narrowed to it.
 */
class WavWriter(
    private val sampleRate: Int,
    private val channels: Int,
    private val bitDepth: Int,
    private val out: OutputStream,
) {
    /**
     * Bytes per sample of one channel: 8-bit gives 1, 16-bit gives 2, and 24-bit gives 3.
     */
    private val bytesPerSample = bitDepth / 8
    /**
     * Grows only when a block needs more room and never shrinks, so blocks of the same size reuse
     * one array.
     */
    private var buffer = ByteArray(0)
    private var headerWritten = false
    private var closed = false

    /** Number of PCM data bytes written so far. */
    var dataBytes: Long = 0L
        private set

    init {
        require(bitDepth == 8 || bitDepth == 16 || bitDepth == 24 || bitDepth == 32) { "bitDepth $bitDepth" }
        require(channels > 0 && sampleRate > 0)
    }

    /** Writes [frames] frames of interleaved samples taken from the start of [samples]. */
    @Throws(IOException::class)
    fun writeShorts(samples: ShortArray, frames: Int) {
        check(!closed) { "WavWriter already finished" }
        writeHeaderOnce()
        // A stereo 16-bit block of 1024 frames holds 2048 samples and fills 4096 bytes. frames
        // times channels must not exceed samples.size, because the loop reads that many samples.
        val count = frames * channels
        val size = count * bytesPerSample
        if (buffer.size < size) buffer = ByteArray(size)
        var p = 0
        for (i in 0 until count) {
            val s = samples[i].toInt()
            when (bitDepth) {
                // 8-bit WAV is unsigned. The high byte plus 128 maps -32768 to 0, 0 to 128, and
                // 32767 to 255; the low byte is dropped.
                8 -> buffer[p++] = ((s shr 8) + 128).toByte()
                16 -> {
                    // Little-endian, low byte first: 0x1234 is written as 0x34 then 0x12.
                    buffer[p++] = s.toByte(); buffer[p++] = (s shr 8).toByte()
                }
                24 -> {
                    // A zero low byte shifts the sample up so it keeps full scale at 24 bits:
                    // 0x1234 becomes 0x123400.
                    buffer[p++] = 0; buffer[p++] = s.toByte(); buffer[p++] = (s shr 8).toByte()
                }
                else -> {
                    // Two zero bytes below the sample give a 32-bit integer at the same scale:
                    // 0x1234 becomes 0x12340000.
                    buffer[p++] = 0; buffer[p++] = 0; buffer[p++] = s.toByte(); buffer[p++] = (s shr 8).toByte()
                }
            }
        }
        out.write(buffer, 0, size)
        dataBytes += size
    }

    /** Ends the file; an export with no block still gets a valid header. */
    @Throws(IOException::class)
    fun finish() {
        // A second finish does nothing. If abort came first, finish also returns here, so no
        // header is written after abandoning the file.
        if (closed) return
        writeHeaderOnce()
        closed = true
        // The stream is only flushed; it stays open for whoever passed it in.
        out.flush()
    }

    /** Gives up on the file: nothing more is written. The caller deletes or overwrites it. */
    fun abort() {
        closed = true
    }

    private fun writeHeaderOnce() {
        if (headerWritten) return
        headerWritten = true
        out.write(header(sampleRate, channels, bitDepth, UNKNOWN_SIZE))
    }

    companion object {
        const val HEADER_SIZE = 44
        private const val UNKNOWN_SIZE = 0xFFFFFFFFL

        /** The canonical 44-byte PCM header for [dataSize] bytes of data. */
        fun header(sampleRate: Int, channels: Int, bitDepth: Int, dataSize: Long): ByteArray {
            // Bytes per frame: stereo 16-bit gives 4, so the byte rate at 44100 Hz is 176400.
            val blockAlign = channels * bitDepth / 8
            // The RIFF size counts everything after its own 8 bytes, that is the 36 remaining
            // header bytes plus the data: 1000 data bytes give 1036. The unknown-size marker is
            // kept unchanged instead of having 36 added.
            val riffSize = if (dataSize == UNKNOWN_SIZE) UNKNOWN_SIZE else dataSize + 36
            val h = ByteArray(HEADER_SIZE)
            // Each character is stored as a single byte, which is correct for the ASCII chunk tags
            // written here.
            fun str(at: Int, s: String) = s.forEachIndexed { i, c -> h[at + i] = c.code.toByte() }
            // Little-endian; only the low 32 bits of v are stored, so UNKNOWN_SIZE becomes four
            // 0xFF bytes.
            fun int32(at: Int, v: Long) { for (i in 0 until 4) h[at + i] = (v shr (8 * i)).toByte() }
            fun int16(at: Int, v: Int) { h[at] = v.toByte(); h[at + 1] = (v shr 8).toByte() }
            str(0, "RIFF"); int32(4, riffSize); str(8, "WAVE")
            // A 16-byte fmt chunk with format 1, meaning integer PCM.
            str(12, "fmt "); int32(16, 16); int16(20, 1); int16(22, channels)
            int32(24, sampleRate.toLong()); int32(28, sampleRate.toLong() * blockAlign)
            int16(32, blockAlign); int16(34, bitDepth)
            str(36, "data"); int32(40, dataSize)
            return h
        }
    }
}
