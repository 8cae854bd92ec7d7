/*
 * Forwards task outcomes to an owner that is held only weakly. A success is delivered to the
 * owner. A failure is dispatched under the owner's key with a cache key built from the reader.
 * Once the owner has been collected, both outcomes are dropped.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakTaskCallback extends BaseCallback {
    public final WeakReference taskReference;

    public WeakTaskCallback(TaskOwner taskOwner) {
        this.taskReference = new WeakReference(taskOwner);
    }

    @Override
    public final void onSuccess(Object obj) {
        TaskResult taskResult = (TaskResult) obj;
        if (this.taskReference.get() != null) {
            TaskOwner taskOwner = (TaskOwner) this.taskReference.get();
            taskOwner.deliverResult(taskResult);
        }
    }

    @Override
    public final void onFailure(CacheKeyReader cacheKeyReader) {
        if (this.taskReference.get() != null) {
            TaskOwner taskOwner = (TaskOwner) this.taskReference.get();
            taskOwner.dispatcher.dispatch(taskOwner.key, new CacheKey(cacheKeyReader));
        }
    }
}
