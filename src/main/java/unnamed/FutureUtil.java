/*
 * Builds ChainedFuture results that are completed from tasks, values, timers or other futures.
 * submit and immediate create a future from a task or a value. withTimeout and catching wrap an
 * input future and copy its outcome through settle: withTimeout races that outcome against a
 * timer, and catching swaps a matching failure for a fallback value. The first completion wins,
 * because later complete calls on a CompletableFuture are ignored.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Guava's Futures as bundled in the ads SDK. */
public final class FutureUtil {
    private FutureUtil() {
    }

    public static ChainedFuture submit(Callable task, Executor executor) {
        ChainedFuture future = new ChainedFuture();
        // Any Throwable from the task, errors included, fails the future instead of escaping into
        // the executor.
        executor.execute(() -> {
            try {
                future.complete(task.call());
            } catch (Throwable failure) {
                future.completeExceptionally(failure);
            }
        });
        return future;
    }

    public static PendingResult immediate(Object value) {
        ChainedFuture future = new ChainedFuture();
        future.complete(value);
        return future;
    }

    /** Fails with TimeoutException (and cancels the input) unless the input completes in time. */
    public static PendingResult withTimeout(PendingResult future, long time, TimeUnit unit, ScheduledExecutorService scheduler) {
        ChainedFuture result = new ChainedFuture();
        ScheduledFuture<?> timer = scheduler.schedule(() -> {
            // completeExceptionally returns false if the input already settled result, so the
            // input is cancelled only when the timeout really won.
            if (result.completeExceptionally(new TimeoutException("Future timed out after " + time + " " + unit))) {
                future.cancel(true);
            }
        }, time, unit);
        future.whenComplete((value, failure) -> {
            // Cancelling stops a pending timeout; if the timeout already fired, settle finds
            // result done and changes nothing.
            timer.cancel(false);
            settle(result, value, failure);
        });
        return result;
    }

    /** Replaces a failure of the given type by the fallback's value, computed on the executor. */
    public static ChainedFuture catching(PendingResult future, Class type, Transformer fallback, Executor executor) {
        ChainedFuture result = new ChainedFuture();
        future.whenComplete((value, failure) -> {
            // Unwraps a CompletionException so the type test sees the real cause; for example, an
            // IOException wrapped by a stage still matches IOException.class.
            Throwable cause = failure instanceof CompletionException && failure.getCause() != null ? failure.getCause() : failure;
            if (cause == null || !type.isInstance(cause)) {
                settle(result, value, cause);
                return;
            }
            executor.execute(() -> {
                try {
                    result.complete(fallback.invoke(cause));
                } catch (Throwable fallbackFailure) {
                    result.completeExceptionally(fallbackFailure);
                }
            });
        });
        return result;
    }

    static void settle(CompletableFuture<Object> target, Object value, Throwable failure) {
        if (failure == null) {
            target.complete(value);
        } else {
            target.completeExceptionally(failure);
        }
    }
}
