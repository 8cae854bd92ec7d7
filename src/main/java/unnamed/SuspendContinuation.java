/*
 * Holds the state of a suspending call into owner. invokeSuspend records the value it resumed with
 * and invokes owner again, passing this continuation.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public SuspendState state;
   public SuspendFunction function;
   public boolean it;
   public final SuspendFunction owner;

   // Marks the continuation as resumed and re-enters the suspend function
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR with Integer.MIN_VALUE sets only the sign bit, so the lower bits of label keep their
      // value.
      this.label |= Integer.MIN_VALUE;
      return this.owner.invoke(null, this);
   }

   public SuspendContinuation(SuspendFunction owner, ContinuationContext completion) {
      super(completion);
      this.owner = owner;
   }
}
