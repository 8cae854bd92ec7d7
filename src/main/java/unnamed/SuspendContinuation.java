package unnamed;

public final class SuspendContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public yg0 state;
   public fh0 function;
   public boolean it;
   public final fh0 owner;

   // Marks the continuation as resumed and re-enters the suspend function
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.a(null, this);
   }

   public SuspendContinuation(fh0 owner, ContinuationContext completion) {
      super(completion);
      this.owner = owner;
   }
}
