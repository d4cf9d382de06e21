/*
 * Blinks a view using a Runnable that posts itself again on a main-thread Handler. The isBlinking
 * flag stops start from launching a second chain, and it also lets a tick that is already queued
 * exit. stop clears the flag and removes any queued tick.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * Blinks [target] (the panel's recording indicator) while a take runs: its alpha toggles between
 * full and [dimAlpha] every [periodMs].
 */
class BlinkManager @JvmOverloads constructor(
    private val target: View,
    private val periodMs: Long = 500L,
    private val dimAlpha: Float = 0.3f,
) {
    private val handler = Handler(Looper.getMainLooper())

    var isBlinking = false
        private set

    private val tick = object : Runnable {
        override fun run() {
            if (!isBlinking) return
            // Any alpha below 1 counts as dim, so a view that starts partly transparent goes to
            // full on the first tick. With the defaults, one full dim-and-bright cycle takes 1 s.
            target.alpha = if (target.alpha < 1f) 1f else dimAlpha
            handler.postDelayed(this, periodMs)
        }
    }

    fun start() {
        // Without this guard, a second call would start a second tick chain and the toggle rate
        // would double.
        if (isBlinking) return
        isBlinking = true
        handler.post(tick)
    }

    /** Stops blinking and leaves the view fully visible. */
    fun stop() {
        isBlinking = false
        handler.removeCallbacks(tick)
        target.alpha = 1f
    }

    /** Full reset (stop-all path): same as [stop], nothing else is kept between takes. */
    fun reset() {
        stop()
    }
}
