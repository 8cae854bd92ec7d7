/*
 * A one-shot completion cell guarded by lock. Listeners register through whenComplete: before
 * completion their actions queue in waiting, and afterwards they run at once on the registering
 * thread. finish records the result or the exception once and drains the queue.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** A Play-services Task that is completed once, with a result or a failure, and tells its listeners. */
public final class TaskResultImpl extends TaskResult {
    public interface OnSuccessListener {
        void onSuccess(Object result);
    }

    public interface OnCompleteListener {
        void onComplete(TaskResultImpl task);
    }

    /**
     * Guards complete, result, exception and waiting together, so a registration cannot slip in
     * between the completion check and the drain.
     */
    private final Object lock = new Object();
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            // Calling this before setResult or setException throws, and a failed task throws too,
            // wrapping its exception.
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new IllegalStateException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public void setResult(Object value) {
        finish(value, null);
    }

    public void setException(Exception failure) {
        finish(null, failure);
    }

    public TaskResultImpl addSuccessListener(Executor executor, OnSuccessListener listener) {
        whenComplete(() -> executor.execute(() -> {
            // Checked inside the executor's task, so a failed task never calls the listener.
            if (isSuccessful()) {
                listener.onSuccess(getResult());
            }
        }));
        return this;
    }

    /** The listener runs on the main thread once the task succeeds or fails. */
    public TaskResultImpl addOnCompleteListener(OnCompleteListener listener) {
        whenComplete(() -> ExecutorHolder.DEFAULT.execute(() -> listener.onComplete(this)));
        return this;
    }

    /**
     * Runs the action outside the lock when the task is already complete, so listener code never
     * holds it.
     */
    private void whenComplete(Runnable action) {
        synchronized (lock) {
            if (!complete) {
                waiting.add(action);
                return;
            }
        }
        action.run();
    }

    private void finish(Object value, Exception failure) {
        List<Runnable> actions;
        synchronized (lock) {
            // A second setResult or setException throws and leaves the first outcome in place.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = failure;
            // Copied and cleared under the lock, then run outside it, so actions may call back
            // into the task.
            actions = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable action : actions) {
            action.run();
        }
    }
}
