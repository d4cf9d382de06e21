package sound.recorder.widget.recording.export

/**
 * One sample the exporter needs to decode and mix.
 *
 * The source is [resId] (a raw resource) if non-zero, else [assetPath],
 * else [uri]. [gain] is the volume applied when mixing and [rate] the
 * playback rate.
 */
data class ExportSample(
    val resId: Int = 0,
    val assetPath: String? = null,
    val loop: Boolean = false,
    val gain: Float = 1f,
    val rate: Float = 1f,
    val uri: String? = null,
) {
    // Source identity combined with the clamped rate.
    internal val cacheKey: String
        get() = when {
            // A non-zero resId wins even if assetPath is set. Gain and loop are left out of the
            // key, so samples differing only in those share one.
            resId != 0 -> "res:$resId"
            assetPath != null -> "asset:$assetPath"
            else -> "uri:$uri"
        } + "@${safeRate}"

    // Non-finite or non-positive rates fall back to 1; others are clamped to 0.25..4.
    internal val safeRate: Float
        get() {
            // Rate 8 gives 4, rate 0.1 gives 0.25, and NaN or -1 gives 1.
            if (!rate.isFinite() || rate <= 0f) return 1f
            return rate.coerceIn(0.25f, 4f)
        }
}
