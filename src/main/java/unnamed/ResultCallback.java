package unnamed;

import java.util.concurrent.CompletableFuture;

/** Completes the future of a submitted piece of work with its result or failure. */
public class ResultCallback {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public boolean setResult(Object result) {
        return future.complete(result);
    }

    public boolean setException(Throwable failure) {
        return future.completeExceptionally(failure);
    }
}
