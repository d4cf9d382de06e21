@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine

/** Suspends until the calling coroutine is cancelled; never returns normally. */
suspend fun yieldThread(): Nothing = suspendCancellableCoroutine { }

/** Returns at once for non-positive values; [Long.MAX_VALUE] suspends until cancellation. */
suspend fun delay(millis: Long) {
    if (millis <= 0L) return
    return suspendCancellableCoroutine { cont: CancellableContinuation<Unit> ->
        if (millis < Long.MAX_VALUE) {
            cont.context.delayOf.scheduleResumeAfterDelay(millis, cont)
        }
    }
}

/**
 * Falls back to DefaultDelay when the interceptor does not implement Delay.
 */
val CoroutineContext.delayOf: Delay
    get() = get(ContinuationInterceptor) as? Delay ?: DefaultDelay

/** Rounds a positive duration up to whole milliseconds; non-positive durations give 0. */
fun Duration.toDelayMillis(): Long = when (isPositive()) {
    // Adding 999_999 ns rounds up, so 1.5 ms gives 2 and exactly 2 ms stays 2.
    true -> plus(999_999L.nanoseconds).inWholeMilliseconds
    false -> 0L
}
