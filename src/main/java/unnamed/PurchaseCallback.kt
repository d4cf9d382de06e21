/*
 * Bundles the export dialog's entry to the tutorial video. unlocked is a plain flag, and open
 * passes the dismiss callback unchanged to the function given at construction.
 */
package unnamed

/**
 * The export dialog's entry to the tutorial video. [unlocked] tells whether the video is already
 * paid for (shown without a lock); [open] is given a callback that dismisses the export dialog and
 * shows the tutorial-video options (TutorialVideoDialog).
 */
class PurchaseCallback(
    @JvmField val unlocked: Boolean,
    private val onOpen: (dismiss: () -> Unit) -> Unit,
) {
    fun open(dismiss: () -> Unit) = onOpen(dismiss)
}
