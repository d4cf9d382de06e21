/*
 * Runs the block as a user-input mutation on the dispatcher's scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun userInputJob(dispatcher: StateDispatcher, block: suspend CoroutineScope.() -> Unit) {
    dispatcher.scope.mutate(InputSource.UserInput, block)
}
