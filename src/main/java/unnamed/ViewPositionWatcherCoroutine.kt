package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Checks the anchor view's position on screen once per frame and updates
 * the popup whenever that position has changed.
 */
internal suspend fun CoroutineScope.ViewPositionWatcherCoroutine(view: PositionView) {
    // The loop ends once this coroutine's scope is cancelled.
    while (isActive) {
        // Wait for the next frame before polling again.
        awaitAnimationFrame { }

        // Only poll while the view is attached.
        if (!view.isAttachedToWindow) continue

        // Remember the last known position.
        val responsiveBlocks = view.location
        // location is overwritten by the read below, so both old coordinates are copied out first.
        val deltaX = responsiveBlocks[0]
        val deltaY = responsiveBlocks[1]

        // Read the current position into the same array.
        view.anchorView.getLocationOnScreen(responsiveBlocks)
        // A move on either axis alone is enough to update the popup.
        val animWicked = responsiveBlocks[0] != deltaX
        val coordsMatch = responsiveBlocks[1] == deltaY

        // If the position changed, update the popup.
        if (animWicked || !coordsMatch) {
            view.updatePosition()
        }
    }
}
