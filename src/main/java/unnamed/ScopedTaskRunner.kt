/*
 * Wraps the scope, setup, action and store into a ScopedTask and passes it with the dispatcher to
 * runEachCycle.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class ScopedTaskRunner(
    private val dispatcher: TaskScope,
    private val setup: Function3<Any?, Any?, Any?, Any?>,
    private val action: Function1<Any?, Any?>,
    private val store: TaskStore
) {
    suspend fun run(scopeValue: CoroutineScope) {
        runEachCycle(dispatcher, ScopedTask(scopeValue, setup, action, store))
    }
}
