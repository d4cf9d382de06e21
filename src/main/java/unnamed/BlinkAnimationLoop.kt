/*
 * Blinks the controller's alpha between 1 and 0 every 500 ms, or holds it at 1 when blinking is
 * off; on exit the alpha is reset to 0.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay

class BlinkAnimationLoop(
    private val job: Job?,
    private val controller: ResourceReleaseController
) {
    suspend fun run() {
        job?.let { animJob ->
            animJob.cancel(null)
            // Joining lets the old job's finally block finish before this run sets alpha to 1.
            animJob.join()
        }

        try {
            controller.alpha.set(1.0f)

            // Without blinking the indicator stays fully visible until cancelled.
            if (!controller.blinkEnabled) awaitCancellation()

            delay(500L)

            while (true) {
                controller.alpha.set(0.0f)
                delay(500L)
                controller.alpha.set(1.0f)
                delay(500L)
            }
        } finally {
            controller.alpha.set(0.0f)
        }
    }
}
