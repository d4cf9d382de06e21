/*
 * Suspends while the dispatcher handles the given request.
 */
package unnamed

suspend fun dispatchJob(dispatcher: Dispatcher, request: DispatchRequest) {
    dispatcher.dispatch(request)
}
