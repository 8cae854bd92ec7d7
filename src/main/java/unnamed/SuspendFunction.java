/*
 * A one-argument call that also takes the ContinuationContext used to resume, and answers a plain
 * Object.
 */
package unnamed;

/** Owner of SuspendContinuation and SuspendContinuation3: invoke is the suspend method that its frame re-enters. */
public interface SuspendFunction {
    Object invoke(Object arg, ContinuationContext continuation);
}
