package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Builds a flow around [state] and collects it with a collector for [target].
 */
internal suspend fun CoroutineScope.CollectFlowCoroutine(state: StateHolder, target: CollectTarget) {
    ValueFlowBlock(FlowBuilder(null, ValueReader(state, 2), null)).let {
        // collect suspends here until the flow completes or is cancelled.
        it.collect(ConfigCollector(target, this))
    }
}
