/*
 * Runs a FirebaseInitCoroutine built for the app as a block on the IO dispatcher, suspending until
 * it completes.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import taiko.virtual.instrument.GameApp

class ScheduleRefreshJob(val scheduler: GameApp) {
    suspend fun run() {
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, FirebaseInitCoroutine(scheduler, null) as suspend CoroutineScope.() -> Any?)
    }
}
