/*
 * A suspending body that calls owner.awaitCall once and then finishes with Unit. invoke builds a
 * fresh instance through create and starts it with Unit.
 */
package unnamed;

public final class StateCoroutine extends SuspendLambda implements Function2 {
    public int label;
    public final CallRepository owner;

    public StateCoroutine(CallRepository callRepository, Continuation continuation) {
        super(2, continuation);
        owner = callRepository;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
       CoroutineScope2 p1 = (CoroutineScope2)object;
       Continuation p2 = (Continuation) object2;
       // create ignores the scope argument, so only the owner and the continuation carry over.
       return ((StateCoroutine) create(p2, p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation obj, Object value) {
        return new StateCoroutine(owner, obj);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspend = CoroutineSingletons.COROUTINE_SUSPENDED;

        int label = this.label;
        ResultKt.throwOnFailure(result);
        // Label 0 marks the first entry. It is set to 1 before the call, so resuming after
        // suspension goes straight to returning Unit. The result is checked first, so a failed
        // resumption throws.
        if (label == 0) {
            this.label = 1;
            if (owner.awaitCall(this) == suspend) {
                return suspend;
            }
        }

        return Unit.INSTANCE;
    }
}
