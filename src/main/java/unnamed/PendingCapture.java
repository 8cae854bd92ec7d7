/*
 * Pairs a capture's sequence id with a deferred created with no parent job, so cancelling a
 * surrounding coroutine does not cancel it; whoever tracks the capture completes it.
 */
package unnamed;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

/** A signal that completes when the capture of its sequence id completes or fails. */
public final class PendingCapture {
    public final int sequenceId;
    public final CompletableDeferred<Object> result = CompletableDeferredKt.CompletableDeferred((Job) null);

    public PendingCapture(int sequenceId) {
        this.sequenceId = sequenceId;
    }
}
