/*
 * Holds the suspended locals of SuspendRunner.collect. Each resume stores the result, sets the top
 * bit of labelBits, and re-enters collect with this object as its continuation.
 */
package unnamed;

public final class SuspendStateMachine extends ContinuationBase {
   public SuspendRunner savedRunner;
   public FlowCollector savedCollector;
   public RunnerScope savedScope;
   public ScopeHandle savedHandle;
   public Object savedValue;
   public Object pendingValue;
   public int labelBits;
   public final SuspendRunner runner;

   public SuspendStateMachine(SuspendRunner runner, Continuation completion) {
      super(completion);
      this.runner = runner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.pendingValue = result;
      this.labelBits |= Integer.MIN_VALUE;
      return this.runner.collect(null, this);
   }
}
