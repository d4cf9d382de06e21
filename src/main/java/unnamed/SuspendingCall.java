/*
 * Continuation for owner.g: y stores the outcome, sets the top bit of labelState and re-enters
 * owner.g with this object.
 */
package unnamed;

public final class SuspendingCall extends qu0 {
   public Object result;
   public kt5 secondOwner;
   public k21 firstOwner;
   public int labelState;
   public boolean resumed;
   public final k21 owner;

   public SuspendingCall(k21 owner, ou0 cont) {
      super(cont);
      this.owner = owner;
   }

   @Override
   public final Object y(Object outcome) {
      this.result = outcome;
      this.labelState |= Integer.MIN_VALUE;
      int unused = k21.m;
      return this.owner.g(false, this);
   }
}
