/*
 * Waits for timeoutMs, then logs and delivers a NotMet state to the listener. If the coroutine is
 * cancelled during the delay, nothing is delivered.
 */
package unnamed

import kotlinx.coroutines.delay

class NetworkTimeoutWaiter(private val constraints: ConnectivityConstraint, private val listener: ConstraintsSink) {
    suspend operator fun invoke() {
        delay(constraints.timeoutMs)
        WorkLogger.get().debug(NetworkConstraintLog.TAG, "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after ${constraints.timeoutMs} ms")
        (listener as ConstraintsChannel).deliver(ConstraintsState.NotMet(7))
    }
}
