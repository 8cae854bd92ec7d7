/*
 * The same shape as SuspendFunction: an argument and a ContinuationContext go in, and an Object
 * comes out.
 */
package unnamed;

/** Owner of SuspendingCallWrapper: call is the suspend method that its frame re-enters. */
public interface SuspendingCaller {
    Object call(Object arg, ContinuationContext continuation);
}
