/*
 * DEFAULT posts each task to a Handler on the main looper, so tasks run there in the order posted.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** The Play-services task executors: DEFAULT runs on the main thread. */
public final class ExecutorHolder {
    public static final Executor DEFAULT = new Handler(Looper.getMainLooper())::post;

    private ExecutorHolder() {
    }
}
