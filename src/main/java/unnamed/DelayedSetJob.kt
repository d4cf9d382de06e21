/*
 * Waits TapTiming.DELAY_MILLIS, then emits the event to the sink before storing it as the
 * tracker's value; cancellation during the delay skips both.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedSetJob(
    private val source: InteractionSink,
    private val value: InteractionEvent,
    private val dispatcher: PressTracker
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(TapTiming.DELAY_MILLIS)
        source.emit(value)
        dispatcher.value = value
    }
}
