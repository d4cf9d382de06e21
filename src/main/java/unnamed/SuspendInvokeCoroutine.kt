package unnamed

/**
 * Runs the worker of this owner's session and suspends until it is done.
 */
internal suspend fun Owner.SuspendInvokeCoroutine() {
	// Any exception from run propagates to the caller unchanged.
	session.worker.run()
}
