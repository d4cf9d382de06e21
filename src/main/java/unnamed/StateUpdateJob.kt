/*
 * Marks the state as current while its action runs, then always resets it to null.
 */
package unnamed

suspend fun stateUpdateJob(owner: StateStore, state: StateStore.State) {
    try {
        owner.current.value = state
        state.action()
    } finally {
        owner.current.value = null
    }
}
