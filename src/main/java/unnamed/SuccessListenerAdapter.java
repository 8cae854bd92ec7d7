/*
 * Bridges TaskResultImpl success callbacks to a Transformer and passes the result through
 * unchanged.
 */
package unnamed;

/** Adapts a one-argument function to a task's success listener. */
public final class SuccessListenerAdapter implements TaskResultImpl.OnSuccessListener {
    public final int tag;
    public final Transformer function;

    public SuccessListenerAdapter(int tag, Transformer function) {
        this.tag = tag;
        this.function = function;
    }

    @Override
    public void onSuccess(Object result) {
        // The function's return value is dropped, and tag is never read here.
        function.invoke(result);
    }
}
