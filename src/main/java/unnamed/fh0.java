package unnamed;

/** Owner of SuspendContinuation: a is the suspend method that its frame re-enters. */
public interface fh0 {
    Object a(Object arg, ContinuationContext continuation);
}
