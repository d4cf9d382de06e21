/*
 * Calls animate with (maxFrameCount, 0) when start is true, and with (0, maxFrameCount) otherwise.
 */
package unnamed

internal suspend fun Ticker.timedDelay(start: Boolean, maxFrameCount: Long) {
    animator.animate(
        maxFrameCount.takeIf { start } ?: 0L,
        0L.takeIf { start } ?: maxFrameCount
    )
}
