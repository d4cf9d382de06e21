/*
 * Handles an uncaught exception in two steps. It first reports the exception through
 * Coroutines.reportException. It then passes the exception to the ContextExceptionHandler found in
 * the job's extraContext, or failing that the one in its baseContext. If neither exists, the
 * original throwable is rethrown unchanged.
 */
package unnamed;

public final class ChainedExceptionHandler extends AbstractCoroutineElement implements ContextExceptionHandler {
    public final HandlerScope scope;
    public final SuspendingJob contextInfo;

    public ChainedExceptionHandler(final Key key, final HandlerScope scope, final SuspendingJob contextInfo) {
        super(key);
        this.scope = scope;
        this.contextInfo = contextInfo;
    }

    @Override
    public final void handleException(final Throwable exception, final OutputConfig context) {
        final HandlerScope scope = this.scope;
        // getClass() makes a null scope fail with NullPointerException before anything is
        // reported.
        scope.getClass();
        final SuspendingJob contextInfo = this.contextInfo;
        Coroutines.reportException(exception, new ReportAction(11, scope, contextInfo));
        final OutputConfig extraContext = contextInfo.extraContext;
        Key key = ContextExceptionHandler.key;
        // extraContext is consulted first, so a handler there wins and a baseContext handler is
        // then never called.
        final ContextExceptionHandler handler = (ContextExceptionHandler) extraContext.get(key);
        if (handler != null) {
            handler.handleException(exception, context);
            return;
        }
        final ContextExceptionHandler handler2 = (ContextExceptionHandler) contextInfo.baseContext.get(key);
        if (handler2 != null) {
            handler2.handleException(exception, context);
        } else {
            throw sneakyThrow(exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
