/*
 * Runs UpdateHelper.checkForUpdate as a coroutine body; the scope and the returned result are
 * ignored, and lastCheckAt is not touched here.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** A later update check, launched by AdActivity.onResume once 30 s have passed since the last. */
class UpdateCheckTask(private val helper: UpdateHelper) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        helper.checkForUpdate()
    }
}
