/*
 * Coroutine body that suspends once on repository.load and then returns Unit. label records
 * whether load has already been started, so resuming after a suspension goes straight to the end.
 */
package unnamed;

public final class SuspendedCallCoroutine extends SuspendLambdaBase implements Function2 {
    public final CallRepository repository;
    public int label;

    public SuspendedCallCoroutine(CallRepository callRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = callRepository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every invoke builds a fresh instance bound to the given continuation and runs it from
        // label 0.
        return ((SuspendedCallCoroutine) create((Continuation) obj2, (CoroutineScope2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // The scope argument is unused. Only the repository and the continuation are carried over.
        return new SuspendedCallCoroutine(this.repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        // A resume with a failed result rethrows here, before either branch runs.
        ResultKt.throwOnFailure(obj);
        if (i == 0) {
            // label is advanced before calling load, so when load suspends and later resumes, this
            // branch is skipped.
            this.label = 1;
            if (this.repository.load(this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        return Unit.INSTANCE;
    }
}
