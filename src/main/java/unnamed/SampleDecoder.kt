/*
 * Reads every chunk from the decoder into one growing array, then checks the format and returns an
 * exactly sized copy.
 */
package unnamed

import android.content.Context
import java.io.IOException
import sound.recorder.widget.recording.export.ExportSample

/**
 * Decodes a whole pad sample into memory for Mp3Renderer, which resamples it once and reuses it
 * for every tap of that pad.
 */
object SampleDecoder {

    @JvmStatic
    @Throws(IOException::class)
    fun decode(context: Context, sample: ExportSample, pool: () -> Any?): PcmData {
        // use closes the decoder on every exit, including the format check's exception.
        Mp3Decoder.openSample(context, sample, pool).use { decoder ->
            var samples = ShortArray(0)
            var size = 0
            while (true) {
                val chunk = decoder.read() ?: break
                if (samples.size < size + chunk.size) {
                    // Doubling keeps copies rare: 1152-short chunks grow the array 0 → 1152 → 2304
                    // → 4608, and the fourth chunk fits without copying.
                    samples = samples.copyOf(maxOf(size + chunk.size, samples.size * 2))
                }
                System.arraycopy(chunk, 0, samples, size, chunk.size)
                size += chunk.size
            }
            if (decoder.channels <= 0 || decoder.sampleRate <= 0) throw IOException("sample has no audio format")
            return PcmData(decoder.sampleRate, decoder.channels, samples.copyOf(size))
        }
    }
}
