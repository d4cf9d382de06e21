/*
 * Waits an SDK-dependent delay, then loads the banner only if the activity and coroutine are still
 * alive and the container is attached and visible. A hidden container sets bannerShowPending
 * instead.
 */
package unnamed

import android.os.Build
import android.widget.FrameLayout
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Waits, then loads the banner into the container while the activity and the coroutine are still alive. */
@Suppress("TooGenericExceptionCaught")
internal suspend fun AdActivity.loadBannerCoroutine(
    containerLayout: FrameLayout,
    isLowEnd: Boolean,
) {
    try {
        // API 27 and below wait 3000 ms; newer releases wait 1200 ms.
        delay(if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) 3000L else 1200L)
        if (!isFinishing && !isDestroyed && currentCoroutineContext().isActive) {
            if (!containerLayout.isAttachedToWindow) return@loadBannerCoroutine
            if (!containerLayout.isShown) {
                bannerShowPending = true
                return@loadBannerCoroutine
            }
            if (isLowEnd) setupBannerFallback(containerLayout) else setupBanner(containerLayout)
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still cancels; other errors are only logged.
        if (e is CancellationException) throw e
        logDebug("BannerLoad Error: ${e.message}")
    }
}
