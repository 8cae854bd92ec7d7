/*
 * Combines a ListenableFuture that carries the result with a ScheduledFuture that carries the
 * timing, and presents both as one ListenableScheduledFuture. The result, completion state,
 * cancellation state and listeners all come from delegate. Delay and ordering come from
 * scheduledDelegate. Cancelling goes to delegate first and reaches the scheduled future only when
 * that succeeded, so the two stay consistent.
 */
package unnamed;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableScheduledFuture;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ForwardingScheduledFuture extends ForwardingListenableFuture
implements ScheduledFuture,
ListenableScheduledFuture,
Future {
    /**
     * Source of the value, done state and listener callbacks.
     */
    public final ListenableFuture delegate;
    /**
     * Used only for getDelay, compareTo and the follow-up cancel.
     */
    public final ScheduledFuture scheduledDelegate;

    public ForwardingScheduledFuture(ListenableFuture delegate, ScheduledFuture scheduledFuture) {
        this.delegate = delegate;
        this.scheduledDelegate = scheduledFuture;
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean bl) {
        boolean bl2 = this.delegate.cancel(bl);
        // If the result future refused the cancel, for example because it had already completed,
        // the schedule is left untouched and false is returned.
        if (bl2) {
            this.scheduledDelegate.cancel(bl);
        }
        return bl2;
    }

    @Override
    public final int compareTo(Object object) {
        // Ordering compares the scheduled future's delays; an argument that is not Delayed throws
        // ClassCastException.
        return this.scheduledDelegate.compareTo((Delayed)object);
    }

    @Override
    public final ListenableFuture delegate() {
        return this.delegate;
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return this.scheduledDelegate.getDelay(timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final Object get(long l, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(l, timeUnit);
    }
}
