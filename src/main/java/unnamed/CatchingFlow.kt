@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl

/**
 * Upstream failures go to catchAction with the same collector, so it can emit fallback values.
 */
class CatchingFlow<T>(
    val upstream: Flow<T>,
    val catchAction: suspend FlowCollector<T>.(Throwable) -> Unit,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Collects upstream and hands back the upstream failure, if any, instead of throwing it.
        val cause = upstream.catchImpl(collector)
        // A null cause means upstream finished normally.
        if (cause != null) {
            catchAction(collector, cause)
        }
    }
}
