/*
 * Forwards a value downstream only when its selected key is not equivalent, per the config, to the
 * last forwarded key. While the shared previous key is still NotSetMarker, values pass unchecked.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class DistinctFlowCollector(
    private val config: DistinctConfig,
    private val previous: Ref.ObjectRef<Any?>,
    private val downstream: FlowCollector<*>,
) : FlowCollector<Any?> {
    
    override suspend fun emit(value: Any?) {
        val key = config.keySelector(value)
        if (previous.element !== NotSetMarker && config.areEquivalent(previous.element, key)) return
        previous.element = key
        (downstream as FlowCollector<Any?>).emit(value)
    }
}
