/*
 * Continuation that stores the resumed value, sets the sign bit of suspendState, and then passes
 * itself back to ResumeOwner.continueWith.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationImpl {
    public final ResumeOwner owner;
    public Object resultValue;
    public int suspendState;

    public ResumableContinuation(ResumeOwner resumeOwner, ContinuationContext continuation) {
        super(continuation);
        this.owner = resumeOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.suspendState |= Integer.MIN_VALUE;
        return ResumeOwner.continueWith(this.owner, this);
    }
}
