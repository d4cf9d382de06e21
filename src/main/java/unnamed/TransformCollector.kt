/*
 * Applies the suspending block to each value and emits its result downstream.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class TransformCollector(
    private val block: suspend (Any?) -> Any?
) {
    suspend fun transform(collector: FlowCollector<Any?>, value: Any?) {
        val result = block(value)
        collector.emit(result)
    }
}
