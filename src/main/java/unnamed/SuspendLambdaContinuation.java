/*
 * Continuation for a suspending CallRepository.fetch call. On resumption it stores the result and
 * calls fetch again, passing itself as the state to continue from.
 */
package unnamed;

public final class SuspendLambdaContinuation extends ContinuationBase {
   public final CallRepository owner;
   public Job3 continuation;
   public Object result;
   public int label;

   public SuspendLambdaContinuation(CallRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this as a resumption, so fetch can tell it apart from a first
      // call and restore its saved state.
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetch(this);
   }
}
