/*
 * Stateless singleton async function: given a Request, it chains a RequestTransform of that
 * request onto the request's own future, using the direct executor.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class AsyncTransform implements AsyncFunction {

    public static final AsyncTransform INSTANCE = new AsyncTransform();

    private AsyncTransform() {
    }

    @Override
    public final ListenableFuture apply(Object input) {
        Request request = (Request) input;
        return ArgChecks.transformAsync(request.getFuture(), new RequestTransform(request), DirectExecutor.INSTANCE);
    }
}
