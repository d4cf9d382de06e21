/*
 * Runs the controller task in a coroutineScope, so it returns only after all child coroutines
 * finish.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

class ResourceReleaseCoroutine(
    private val controller: ResourceReleaseController
) {
    suspend fun run() {
        coroutineScope {
            ControllerScopeTask(controller).run()
        }
    }
}
