package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScheduleRefreshJob(val scheduler: RefreshScheduler) {
    suspend fun run() {
        // FirebaseInitCoroutine runs on IO, off the caller's thread.
        withContext(Dispatchers.IO) { FirebaseInitCoroutine(scheduler) }
    }
}
