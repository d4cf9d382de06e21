/*
 * Waits for the source to collect its value, then runs the target block in the supplied scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ForwardCoroutine(
    private val source: ValueSource,
    private val target: suspend CoroutineScope.() -> Unit
) {
    suspend fun invokeSuspend(value: CoroutineScope) {
        val scope = value
        source.collectValue()
        target(scope)
    }
}
