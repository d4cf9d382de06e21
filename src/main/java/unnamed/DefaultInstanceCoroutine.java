/*
 * Supplies a two-argument suspending block that ignores its message argument and finishes at once
 * with the default StoredMessage instance. Both create and invoke build a fresh instance bound to
 * the given continuation, and invoke then runs invokeSuspend with the unit value.
 */
package unnamed;

public final class DefaultInstanceCoroutine extends SuspendBlock implements TwoArgFunction {

    public DefaultInstanceCoroutine(ContinuationRef continuation) {
        super(2, continuation);
    }

    @Override
    public final ContinuationRef create(ContinuationRef continuation, Object obj) {
        return new DefaultInstanceCoroutine(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StoredMessage message = (StoredMessage) obj;
        ContinuationRef continuation = (ContinuationRef) obj2;
        return new DefaultInstanceCoroutine(continuation).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState state = CoroutineState.COROUTINE_SUSPENDED;
        // A failure result is rethrown here; otherwise nothing suspends and the default instance
        // is returned directly.
        ResultChecks.throwOnFailure(result);
        StoredMessage instance = StoredMessage.getDefaultInstance();
        return instance;
    }
}
