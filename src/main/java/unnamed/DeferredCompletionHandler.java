/*
 * Adapts a one-argument completion callback to a FutureAdapter completer. The callback receives
 * the throwable that ended the work, or null on success. Null sets the value from
 * source.getCompleted(). A cancellation cancels the wrapped future. Any other throwable is passed
 * on as the completer's exception.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class DeferredCompletionHandler extends LambdaBase implements Function1 {
    public final FutureAdapter.Completer completer;
    public final ResultSource source;

    public DeferredCompletionHandler(FutureAdapter.Completer completer, ResultSource resultSource) {
        super(1);
        this.completer = completer;
        this.source = resultSource;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        FutureAdapter.Completer completer = this.completer;
        if (th != null) {
            if (th instanceof CancellationException) {
                // The completer is marked as set before the cancel is tried. Its tag and
                // references are cleared only if the delegate's cancel returns true, so after a
                // refused cancel they keep their values.
                completer.attemptedSetting = true;
                FutureAdapter.Handle handle = completer.future;
                if (handle != null && handle.delegate.cancel(true)) {
                    completer.tag = null;
                    completer.future = null;
                    completer.cancellationFuture = null;
                }
            } else {
                completer.setException(th);
            }
        } else {
            // Reached only when the throwable is null, so getCompleted is read only after a normal
            // finish.
            completer.set(this.source.getCompleted());
        }
        return Unit.INSTANCE;
    }
}
