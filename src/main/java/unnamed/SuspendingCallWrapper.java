/*
 * Continuation frame for a suspending call on caller; its fields hold the state saved across
 * suspension, and resuming re-enters the caller with this frame.
 */
package unnamed;

public final class SuspendingCallWrapper extends ContinuationImpl {
    public Object result;
    public int label;
    public Object savedValue;
    public CoroutineFrame savedFrame;
    public int savedIndex;
    public final SuspendingCaller caller;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resume, so the caller continues from its saved
        // state instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.caller.call(null, this);
    }

    public SuspendingCallWrapper(SuspendingCaller caller, ContinuationContext continuation) {
        super(continuation);
        this.caller = caller;
    }
}
