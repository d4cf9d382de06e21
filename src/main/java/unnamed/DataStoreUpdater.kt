/*
 * Runs a suspend transform on the given dispatcher over the value from h(true), passes a changed
 * result to i, and throws when the old value's hash differs from current.c.
 */
package unnamed

import kotlinx.coroutines.withContext

internal suspend inline fun <T> k21.dataStoreUpdater(dispatcher: pw0, noinline transform: suspend (T) -> T): T {
    val current = h(true) as s11<T>

    val newData = withContext(dispatcher) {
        transform(current.b)
    }

    // A null value counts as hash 0 in this comparison.
    val hashCode = current.b?.hashCode() ?: 0
    if (hashCode == current.c) {
        if (current.b != newData) {
            i(newData, true)
        }
        return newData
    }

    throw IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
}
