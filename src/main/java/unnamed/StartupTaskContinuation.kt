/*
 * Calls execute on the given Dispatcher2 with an empty block and suspends until it returns.
 */
package unnamed

internal suspend fun startupTask(repository: Dispatcher2) {
    repository.execute { }
}
