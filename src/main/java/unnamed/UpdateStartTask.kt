/*
 * Stamps lastCheckAt under the helper's lock and only then runs the check, so the spacing of later
 * checks is measured from this check's start.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** The update check AdActivity.onStart launches once per UpdateHelper. */
class UpdateStartTask(private val helper: UpdateHelper) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        synchronized(helper.lock) { helper.lastCheckAt = System.currentTimeMillis() }
        helper.checkForUpdate()
    }
}
