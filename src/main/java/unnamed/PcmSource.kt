/*
 * Streaming resampler that pulls 16-bit chunks from an Mp3Decoder into a growing float stereo
 * buffer and reads that buffer at a fractional position for mixing. For each output frame, mixInto
 * asks fill for enough decoded frames, interpolates between neighbouring frames and advances by
 * step(). fill compacts played frames out of the buffer and calls append for new chunks. State
 * carries over between calls, so one instance serves one pass through the source.
 */
package unnamed

/**
 * Plays a decoder's PCM into a float mix at [targetRate], converted to stereo and linearly
 * resampled. Each [mixInto] call continues where the previous one stopped; [finished] turns true
 * once the source has run dry.
 */
class PcmSource(private val targetRate: Int, private val decoder: Mp3Decoder) {

    /**
     * Once true, mixInto returns at once; nothing here resets it.
     */
    var finished = false
        private set

    // Decoded stereo frames not yet played, interleaved, and the read position in them.
    private var buffer = FloatArray(0)
    /**
     * Valid frames in buffer; the array may be larger than this.
     */
    private var bufferFrames = 0
    /**
     * Fractional frame index into buffer; its whole part is the frame being read.
     */
    private var position = 0.0
    /**
     * Set when the decoder returns null, and never cleared.
     */
    private var endOfSource = false

    /**
     * Adds [frames] frames at [gain] into the interleaved stereo [mix], starting at frame
     * [offsetFrames] of the mix.
     */
    fun mixInto(mix: FloatArray, offsetFrames: Int, frames: Int, gain: Float) {
        for (i in 0 until frames) {
            if (finished) return
            val index = position.toInt()
            // The frame after this one is needed for the interpolation, when the source has one.
            if (!fill(index + 2) && position.toInt() >= bufferFrames) {
                finished = true
                return
            }
            // Filling may have dropped played frames from the front, moving the position.
            val at = position.toInt()
            // At the last buffered frame, next equals at, so the final frame is held instead of
            // read past the end. Example: position 10.25 gives at 10 and frac 0.25, a quarter of
            // the way from frame 10 to frame 11.
            val next = if (at + 1 < bufferFrames) at + 1 else at
            val frac = (position - at).toFloat()
            val left = buffer[at * 2] + (buffer[next * 2] - buffer[at * 2]) * frac
            val right = buffer[at * 2 + 1] + (buffer[next * 2 + 1] - buffer[at * 2 + 1]) * frac
            // mix is interleaved, so it must hold at least (offsetFrames + frames) * 2 floats.
            // Values are added to what is there, so several sources sum in one mix.
            val dst = (offsetFrames + i) * 2
            mix[dst] += left * gain
            mix[dst + 1] += right * gain
            position += step()
        }
        if (endOfSource && position.toInt() >= bufferFrames) finished = true
    }

    // Source frames per output frame; the decoder knows its rate once it has produced PCM.
    private fun step(): Double {
        val rate = decoder.sampleRate
        // Example: a 44100 Hz decoder mixed into 48000 Hz advances 0.91875 source frames per
        // output frame. Before the decoder reports a rate, frames map one to one.
        return if (rate > 0) rate.toDouble() / targetRate else 1.0
    }

    /** Decodes until [frames] frames are buffered or the source ends; false when it ended first. */
    private fun fill(frames: Int): Boolean {
        if (frames <= bufferFrames) return true
        // Frames already played are dropped before decoding more.
        val played = position.toInt().coerceAtMost(bufferFrames)
        if (played > 0) {
            System.arraycopy(buffer, played * 2, buffer, 0, (bufferFrames - played) * 2)
            bufferFrames -= played
            position -= played
        }
        // frames was counted from the old start of the buffer, so it shrinks by the frames just
        // dropped.
        val needed = frames - played
        while (bufferFrames < needed && !endOfSource) {
            val chunk = decoder.read()
            if (chunk == null) {
                endOfSource = true
                break
            }
            append(chunk, decoder.channels.coerceAtLeast(1))
        }
        return bufferFrames >= needed
    }

    private fun append(chunk: ShortArray, channels: Int) {
        // A trailing partial frame in a chunk is dropped.
        val chunkFrames = chunk.size / channels
        if (buffer.size < (bufferFrames + chunkFrames) * 2) {
            // The buffer grows to at least double its old size, so repeated appends copy rarely.
            buffer = buffer.copyOf(maxOf((bufferFrames + chunkFrames) * 2, buffer.size * 2))
        }
        for (f in 0 until chunkFrames) {
            // Samples are scaled by 1/32767 into roughly -1..1.
            val l = chunk[f * channels] / 32767f
            // Mono is copied to both sides; beyond two channels only the first two are kept.
            val r = if (channels > 1) chunk[f * channels + 1] / 32767f else l
            buffer[(bufferFrames + f) * 2] = l
            buffer[(bufferFrames + f) * 2 + 1] = r
        }
        bufferFrames += chunkFrames
    }
}
