/*
 * Forwards collection upstream with the callback wrapped in a CallbackCollector. A suspended
 * upstream returns its suspension marker unchanged, and any other result becomes Unit.
 */
package unnamed;

public final class FlowWrapper implements Dispatcher2 {
    public final Dispatcher2 upstream;

    public FlowWrapper(Dispatcher2 upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(Callback callback, Continuation continuation) {
        CallbackCollector collector = new CallbackCollector(callback);
        Object result = this.upstream.collect(collector, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ?
                result : Unit.INSTANCE;
    }
}
