/*
 * Suspend block that flushes the host view model's offline sync queue; the scope argument is
 * unused.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class PendingWorkFlush(private val host: SyncViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val syncQueue: OfflineSyncQueue = host.syncQueue
        syncQueue.flush()
    }
}
