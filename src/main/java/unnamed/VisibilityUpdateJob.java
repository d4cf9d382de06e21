/*
 * One-argument suspending job that recomputes whether a DialogView should be visible and passes
 * the answer to it. It completes with the unit value without suspending.
 */
package unnamed;

public final class VisibilityUpdateJob extends CoroutineLambda implements UnaryFunction {

    public final DialogView view;

    public VisibilityUpdateJob(DialogView view, CoroutineContinuation continuation) {
        super(1, continuation);
        this.view = view;
    }

    @Override
    public final Object invoke(Object object) {
        CoroutineContinuation continuation = (CoroutineContinuation) object;
        // Each call builds a fresh job bound to the given continuation and runs it at once.
        return new VisibilityUpdateJob(view, continuation).invokeSuspend(UnitValue.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineMarker coroutineSuspended = CoroutineMarker.COROUTINE_SUSPENDED;

        ResultChecks.throwOnFailure(obj);
        DialogView dialogView = this.view;
        boolean visible = false;
        // With debug off, the dialog state decides; it is cast to ShownState, and a null state
        // counts as hidden. With debug on, the shown flag decides.
        if (!DebugFlags.enabled) {
            DialogState dialogState = dialogView.state;
            Visibility visibility = dialogState == null ? null : ((ShownState) dialogState).visibility;
            if (visibility == Visibility.Shown) {
                visible = true;
            }
        } else if (dialogView.shown) {
            visible = true;
        }
        dialogView.updateVisibility(visible);
        return UnitValue.INSTANCE;
    }
}
