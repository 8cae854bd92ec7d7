/*
 * Forwards a load result to the init callback and then shuts the executor down; the font passed to
 * onLoaded is not forwarded.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/** Passes the emoji font's load outcome on, then stops the loading executor. */
public final class LoaderCallback {
    public final InitCallback callback;
    public final ThreadPoolExecutor executor;

    public LoaderCallback(InitCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onLoaded(Object font) {
        try {
            callback.onInitialized();
        } finally {
            // The finally block shuts the executor down even if the callback throws; shutdown lets
            // tasks already queued finish but refuses new ones.
            executor.shutdown();
        }
    }

    public void onFailed(Throwable failure) {
        try {
            callback.onFailed(failure);
        } finally {
            executor.shutdown();
        }
    }
}
