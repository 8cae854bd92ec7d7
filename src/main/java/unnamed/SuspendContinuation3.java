/*
 * Continuation that stores a resumed value and re-enters its suspend function, passing itself so
 * the function can read the saved label.
 */
package unnamed;

public final class SuspendContinuation3 extends ContinuationImpl {
    public final SuspendFunction suspendFunction;
    public Object result;
    public int label;
    public SuspendState spilledState;
    public SuspendTarget spilledTarget;
    public int spilledIndex;

    public SuspendContinuation3(SuspendFunction suspendFunction, ContinuationContext continuationContext) {
        super(continuationContext);
        this.suspendFunction = suspendFunction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags the call as a resumption while keeping the lower label bits.
        this.label |= Integer.MIN_VALUE;
        return this.suspendFunction.invoke(null, this);
    }
}
