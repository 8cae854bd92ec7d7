/*
 * Groups a pending-signal counter, a lock object and a deque of pending requests, each created
 * once per tracker.
 */
package unnamed;

/** CameraX's UseCaseCameraState, as its capture listener reads it: the signals waiting for their capture sequence. */
public final class CaptureSequenceTracker {
    /** How many signals are pending. */
    public final AtomicInt pendingCount = new AtomicInt();
    public final Object lock = new Object();
    /** The pending signals (PendingCapture), in sequence order. */
    public final RequestDeque pendingRequests = new RequestDeque();
}
