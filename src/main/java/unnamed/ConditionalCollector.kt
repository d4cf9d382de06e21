/*
 * Drops values while the predicate returns true. The first value it rejects sets the shared gate,
 * and from then on every value passes downstream unchecked.
 */
package unnamed

internal class ConditionalCollector(
    private val gate: BooleanHolder,
    private val downstream: Callback,
    private val predicate: suspend (Any?) -> Boolean,
) : Callback {
    override suspend fun collect(value: Any?) {
        if (gate.value) {
            downstream.collect(value)
            return
        }
        if (predicate(value)) {
            return
        }
        gate.value = true
        downstream.collect(value)
    }
}
