package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [transaction] if the scope's `CoroutineContext` holds a [TransactionMarker];
 * otherwise throws an [IllegalStateException].
 */
suspend fun <T> CoroutineScope.runTransaction(
    transaction: suspend () -> T
): T {
    val coroutineElementTransaction =
        coroutineContext[TransactionMarker]
    if (coroutineElementTransaction != null) {
        // Only the marker's presence is checked. The block runs directly in the current coroutine.
        return transaction()
    } else {
        error("Expected a TransactionElement in the CoroutineContext but none was found.")
    }
}
