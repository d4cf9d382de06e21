/*
 * Emits the first non-Default input, or Default if there is none or the array is empty.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class FirstNonDefaultSelector {
    suspend fun select(collector: FlowCollector<SelectionState>, inputs: Array<SelectionState>) {
        val result = inputs.firstOrNull { it != SelectionState.Default } ?: SelectionState.Default
        collector.emit(result)
    }
}
