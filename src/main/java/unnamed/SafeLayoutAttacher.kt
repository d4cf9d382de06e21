package unnamed

import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SafeLayoutAttacher(private val owner: LayoutOwner) {
    suspend fun attach() {
        // After startDelayMs, a missing layout or a refused canShowLayout ends attach silently.
        delay(owner.startDelayMs)
        val currentLayout = owner.findSafeLayout()
        if (currentLayout != null) {
            if (owner.canShowLayout()) {
                owner.layoutRef = WeakReference(currentLayout)

                // Only one global layout listener is kept, so repeated attaches don't stack
                // listeners.
                if (owner.globalLayoutListener == null) {
                    val listener = SafeLayoutGlobalListener(owner)
                    currentLayout.viewTreeObserver.addOnGlobalLayoutListener(listener)
                    owner.globalLayoutListener = listener
                }

                owner.lifecycleScope.launch {
                    SafeLayoutRevealTask(owner, currentLayout, false).run()
                }
            }

        }
    }
}
