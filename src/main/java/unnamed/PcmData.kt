package unnamed

/**
 * A whole decoded sound: [samples] holds 16-bit PCM, interleaved when [channels] is more than 1.
 */
class PcmData(
    val sampleRate: Int,
    val channels: Int,
    val samples: ShortArray,
)
