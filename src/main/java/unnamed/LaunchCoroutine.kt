/*
 * Hands the controller's dispatcher a chained collector built from a new object holder, the scope,
 * the controller and the callback.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class LaunchCoroutine(private val controller: ChatController, private val body: Callback) {
    suspend fun invokeSuspend(value: CoroutineScope): Unit {
        val scope = value
        val holder = ObjectHolder()
        controller.dispatcher.dispatch(ChainedCollector(holder, scope, controller, body))
    }
}
