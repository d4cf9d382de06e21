package unnamed

/**
 * Loads everything from [store] and releases [callback] afterwards,
 * also when loading fails.
 */
private suspend fun ReleaseResourceCoroutine(store: ResourceStore, callback: ActionCallback) {
    try {
        store.loadAll()
    } finally {
        // Runs even if loadAll throws or the coroutine is cancelled.
        callback.release()
    }
}
