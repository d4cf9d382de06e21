/*
 * Keeps per-index counts in a state flow; each increment builds a fresh array and bumps only the
 * chosen indices, so collectors see a new value.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class IntCounterState(size: Int) {
    val state = MutableStateFlow(IntArray(size))

    suspend fun suspendUpdate(collector: CountsCollector): Nothing {
        state.collect(collector)
    }

    fun incrementSelected(incremented: Set<Int>) {
        // An empty set skips the update, so nothing is emitted.
        if (incremented.isEmpty()) return

        state.update { src ->
            IntArray(src.size) { i ->
                if (i in incremented) src[i] + 1 else src[i]
            }
        }
    }
}
