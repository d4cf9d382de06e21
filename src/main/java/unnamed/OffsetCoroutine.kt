package unnamed

/**
 * Packs the two floats' raw bit patterns into one Long.
 */
internal suspend fun offsetCoroutine(
    source: OffsetSourceImpl,
    x: Float,
    y: Float,
) {
    // x goes in the high 32 bits, y in the low 32 bits
    source.applyOffset((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))
}
