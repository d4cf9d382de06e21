package unnamed

import kotlin.coroutines.coroutineContext

/**
 * Collects [upstream] through a [TransformingCollector] built from [transform]. An abort
 * raised by that collector ends collection quietly; any other one is rethrown.
 */
class ScopedFlowCollector(
        val upstream: ValueStream,
        val transform: suspend (Any?) -> Any?) : ValueStream {
    override suspend fun collectInto(collector: StreamCollector) {
        val downstream = TransformingCollector(transform, collector)
        try {
            upstream.collectInto(downstream)
        } catch (e: AbortCollectException) {
            // Compared by identity, so only an abort from this call's downstream ends quietly.
            if (e.owner === downstream)
                checkActive(coroutineContext)
            else
                throw e
        }
    }
}
