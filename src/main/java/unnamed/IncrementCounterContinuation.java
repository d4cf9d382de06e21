/*
 * Runs as a coroutine step that takes a flow collector, builds a fresh copy bound to the same
 * holder, and atomically increments the holder's counter once before returning Unit.
 */
package unnamed;

public final class IncrementCounterContinuation extends SuspendLambda implements Function2 {
   public final CounterHolder holder;

   public IncrementCounterContinuation(CounterHolder holder, Continuation completion) {
      super(2, completion);
      this.holder = holder;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      FlowCollector it = (FlowCollector) value;
      return ((IncrementCounterContinuation) this.create((Continuation) completion, it)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Continuation completion, Object value) {
      return new IncrementCounterContinuation(this.holder, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed resume result is rethrown here, so the counter is only incremented on success.
      ResultKt.throwOnFailure(result);
      this.holder.counter.incrementAndGet();
      return Unit.INSTANCE;
   }
}
