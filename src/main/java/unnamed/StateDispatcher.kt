/*
 * Base for dispatchers that hold a listener block, a mutable state and a listener queue, with
 * event handling left to subclasses. runWithSuspend sets the dispatching flag while a block runs
 * in a coroutineScope. dispatchAll fires each listener in list order.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

abstract class StateDispatcher(
    val scope: InputRunner,
    val listener: suspend CoroutineScope.() -> Unit,
    var state: DispatchState,
) {

    val queue: ListenerQueue = ListenerQueue()

    var dispatching: Boolean = false

    abstract fun handleEvent(list: ListenerList, pass: DispatchPass, size: Long)

    abstract fun onEvent(eventScope: CoroutineScope)

    suspend fun runWithSuspend(block: suspend CoroutineScope.() -> Unit) {
        dispatching = true
        try {
            coroutineScope(DispatchBlock(this, block, null))
        } finally {
            // Cleared in finally, so a failed or cancelled block does not leave dispatching set.
            dispatching = false
        }
    }

    companion object {
        @JvmStatic
        fun dispatchAll(list: ListenerList) {
            val listeners = list.listeners
            val size = listeners.size
            for (i in 0 until size) {
                (listeners[i] as Listener).fire()
            }
        }
    }
}
