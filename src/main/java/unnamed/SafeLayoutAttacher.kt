/*
 * After the configured ad delay, this stores a weak reference to the banner container, registers a
 * global layout listener and launches a reveal task. It does this only when the container exists
 * and ads may be shown.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference
import taiko.virtual.instrument.GameActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SafeLayoutAttacher(private val owner: GameActivity) {
    suspend fun attach() {
        delay(owner.adsInitDelay)
        val currentLayout = owner.bannerContainer
        if (currentLayout != null) {
            if (owner.canShowAds()) {
                owner.bannerContainerRef = WeakReference(currentLayout)

                // Checking for an existing listener keeps repeated calls from adding duplicates to
                // the view tree.
                if (owner.bannerViewLayoutChangeListener == null) {
                    val listener = SafeLayoutGlobalListener(owner)
                    currentLayout.viewTreeObserver.addOnGlobalLayoutListener(listener)
                    owner.bannerViewLayoutChangeListener = listener
                }

                owner.lifecycleScope.launch {
                    SafeLayoutRevealTask(owner, currentLayout, false).run()
                }
            }

        }
    }
}
