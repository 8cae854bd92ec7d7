/*
 * The future is created with the object and completed at most once: setResult and setException
 * return false when it is already completed, so a second answer is ignored.
 */
package unnamed;

import android.os.Binder;

import java.util.concurrent.CompletableFuture;

/**
 * Completes the future of a submitted piece of work with its result or failure. As a Binder it
 * is also the callback that a Play services binder call sends along for the reply.
 */
public class ResultCallback extends Binder {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public boolean setResult(Object result) {
        return future.complete(result);
    }

    public boolean setException(Throwable failure) {
        return future.completeExceptionally(failure);
    }
}
