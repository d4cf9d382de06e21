/*
 * Applies a suspend transform to the held value under an async lock and refuses once initState is
 * set. It writes and stores the result only if it differs from the current value.
 */
package unnamed

class DataStoreUpdater2(
    val dataStore: AsyncLock,
    val initState: BooleanHolder,
    val dataHolder: ObjectHolder,
    val updater: DataWriter,
)  {

    suspend fun updateData(
        context: suspend (Any?) -> Any?
    ): Any? {

        dataStore.lock()
        try {
            if (initState.value) {
                throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
            }
            val newData = context(dataHolder.value)
            // only changed data is written
            if (newData != dataHolder.value) {
                // Writing comes before storing, so a failed write leaves dataHolder with its old
                // value.
                updater.writeData(newData, false)
                dataHolder.value = newData
            }
            return dataHolder.value
        } finally {
            // Unlocking in finally frees the lock even when the transform or the write throws.
            dataStore.unlock(null)
        }
    }

}
