/*
 * Shows a floating selection action mode and suspends until the completion signal fires, then
 * tears the mode down. A factory may swap the callback first. The mode is started directly when
 * already on the view's looper, or posted there otherwise, and cleanup follows the same split.
 */
package unnamed

import android.os.Build
import android.os.Looper
import android.view.ActionMode
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.M)
internal suspend fun SelectionActionModeHandlerImpl.showActionMode(request: ActionModeRequest) {
    val completion = SelectionActionModeHandlerImpl.Completion()
    var callback: ActionModeCallback = SelectionActionModeHandlerImpl.DefaultCallback(
        completion,
        RequestAction(this, request, 0),
        RequestAction(this, request, 1),
        view
    )
    actionModeCallbackFactory?.invoke(callback)?.let { callback = it }
    // The action mode has to be started on the view's own thread
    if (Looper.myLooper() != view.handler?.looper) {
        // A show runnable is created for each call and kept so it can be removed later.
        val runnable = ShowActionModeRunnable(0, this, callback, completion).also { showActionModeRunnable = it }
        view.post(runnable)
    } else {
        // A null action mode returns at once, without awaiting or cleaning up.
        actionMode = view.startActionMode(FloatingActionModeCallback(callback), ActionMode.TYPE_FLOATING)
            ?: return
    }
    try {
        // Cancellation during the await still runs the finally block, so teardown happens on every
        // exit past this point.
        completion.done.await()
    } finally {
        disposable.dispose()
        if (Looper.myLooper() != view.handler?.looper) {
            val cleanup = pendingActionModeCleanup
                ?: HandlerRunnable(this, 5).also { pendingActionModeCleanup = it }
            view.post(cleanup)
        } else {
            actionMode?.finish()
        }
        showActionModeRunnable?.let { view.removeCallbacks(it) }
        actionMode = null
    }
}
