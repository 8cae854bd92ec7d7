/*
 * The same shape as SuspendFunction, under the method name handle instead.
 */
package unnamed;

/** Owner of SuspendContinuation2: handle is the suspend method that its frame re-enters. */
public interface SuspendingHandler {
    Object handle(Object arg, ContinuationContext continuation);
}
