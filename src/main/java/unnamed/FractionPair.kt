package unnamed

/** Reads a fraction in 0..1 from [primary], else from [secondary], else uses 1. */
class FractionPair(val primary: FractionSource, val secondary: FractionSource) {
    fun resolveFraction(): Double {
        val p = primary.value()?.toDouble()
        // Values outside 0..1, NaN included, fall through instead of being clamped.
        if (p != null && p in 0.0..1.0) return p
        val s = secondary.value()?.toDouble()
        if (s != null && s in 0.0..1.0) return s
        return 1.0
    }

    suspend fun awaitBoth() {
        primary.refresh()
        secondary.refresh()
    }

    companion object
}
