/*
 * Builds a ViewSession for the host view and keeps it in the holder while the view runs it. If
 * handwriting support is enabled, it also launches a watcher in the caller's scope, which is not
 * cancelled here.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ViewBinder(
    private val view: ViewSessionHost,
    private val block: Function1<ViewSession, Any?>?,
    private val holder: SessionHolder,
    private val config: SessionConfig
) {

    private suspend fun bindInternal(scope: CoroutineScope) {

        val handle = holder

        val hostView = view.view
        val inputHandle = ViewInputHandle(hostView)

        val session = ViewSession(view.view, ConfigAdapter(config), inputHandle)

        if (HandwritingSupport.isEnabled) {
            scope.launch {
                HandwritingWatcher(handle, inputHandle)()
            }
        }

        // The block sees the session before the holder publishes it.
        block?.invoke(session)
        handle.session = session

        try {

            view.runSession(session)

            // runSession is not expected to return normally
            throw UnreachableException()

        } catch (err: Throwable) {
            // Cleared on every exit, including cancellation and an unexpected return, so the
            // holder never keeps a finished session; the error is rethrown unchanged.
            handle.session = null
            throw err
        }
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        bindInternal(scope)
    }
}
