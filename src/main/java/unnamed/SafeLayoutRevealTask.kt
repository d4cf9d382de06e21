/*
 * Suspends until the activity's loadBannerCoroutine returns, passing the container and the low-end
 * flag unchanged.
 */
package unnamed

import android.widget.FrameLayout

/**
 * Loads the banner into [container] once it can be seen (SafeLayoutAttacher), with the fallback
 * banner setup on low-end devices.
 */
class SafeLayoutRevealTask(
    private val owner: AdActivity,
    private val container: FrameLayout,
    private val isLowEnd: Boolean,
) {
    suspend fun run() {
        owner.loadBannerCoroutine(container, isLowEnd)
    }
}
