/*
 * A suspend block that waits and then reloads the interstitial with the forced flag it was given.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The interstitial retry InterstitialLoadCallback launches after a failed load (at most
 * MAX_INTERSTITIAL_RETRIES in a row, counted in pendingCount): waits 5 s, as the banner and
 * rewarded retries do, then loads again if the activity is still alive.
 */
class AdLoadCoroutine(private val activity: AdActivity, private val forced: Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delay suspends rather than blocking, and cancelling the scope ends the wait without any
        // reload.
        delay(5000L)
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.loadInterstitial(forced)
        }
    }
}
