/*
 * Settles pending capture futures held by a CaptureSequenceTracker as capture callbacks arrive. A
 * completed capture resolves every pending entry whose sequence id is at or below the callback
 * request's id, and a failed capture fails them. Both paths hold the tracker's lock while removing
 * entries. They decrement pendingCount once per removed entry, so the counter stays in step with
 * pendingRequests.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class CaptureSequenceListener implements CaptureCallback {
    public final CaptureSequenceTracker tracker;

    public CaptureSequenceListener(CaptureSequenceTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onCaptureCompleted(RequestMetadata request, long frameNumber, ResultData result) {
        Integer num = null;
        // A zero pendingCount skips the sequence id lookup and the lock. A request without a
        // sequence id is ignored.
        if (this.tracker.pendingCount.value != 0) {
            num = (Integer) request.get(RequestKeys.sequenceId);
        }
        if (num != null) {
            // Example: with pending ids 3, 5 and 8 and a completed sequence id 5, entries 3 and 5
            // complete and 8 stays. The loop stops at the first larger id, so it relies on the
            // deque holding ids in ascending order.
            int capturedSequenceId = num.intValue();
            CaptureSequenceTracker owner = this.tracker;
            synchronized (owner.lock) {
                RequestDeque pending = owner.pendingRequests;
                // Completes every pending capture up to and including this sequence id
                while (!pending.isEmpty() && ((PendingCapture) pending.first()).sequenceId <= capturedSequenceId) {
                    ((PendingCapture) pending.first()).result.complete(UnitResult.INSTANCE);
                    if (pending.isEmpty()) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    pending.remove(0);
                    this.tracker.pendingCount.decrement();
                }
            }
        }
    }

    @Override
    public final void onCaptureFailed(RequestMetadata request, long frameNumber, RequestFailure failure) {
        Integer num = null;
        if (this.tracker.pendingCount.value != 0) {
            num = (Integer) request.get(RequestKeys.sequenceId);
        }
        if (num != null) {
            int abortedFrameNumber = num.intValue();
            CaptureSequenceTracker owner = this.tracker;
            synchronized (owner.lock) {
                RequestDeque pending = owner.pendingRequests;
                // Every entry failed by one callback gets this single Throwable, whose message
                // carries the framework failure reason.
                String reason = " with CaptureFailure.reason = " + failure.getReason();
                Throwable throwable = new Throwable("Failed in framework level".concat(reason));
                // Fails every pending capture up to and including this sequence id
                while (!pending.isEmpty() && ((PendingCapture) pending.first()).sequenceId <= abortedFrameNumber) {
                    ((PendingCapture) pending.first()).result.completeExceptionally(throwable);
                    if (pending.isEmpty()) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    pending.remove(0);
                    this.tracker.pendingCount.decrement();
                }
            }
        }
    }
}
