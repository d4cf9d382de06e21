/*
 * Triggers a retry of the given coroutine body.
 */
package unnamed

suspend fun retryJob(body: CoroutineBody, callback: Callback, error: Throwable) {
    body.retry()
}
