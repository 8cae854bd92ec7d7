/*
 * Keeps an activity reference and sends result-producing actions to one background thread shared
 * by every holder.
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The file chooser's helper: holds the waiting Result and answers it from a worker. */
public final class ActivityHolder {
    /**
     * One thread serves all holders, so submitted actions run one at a time, in submission order.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final Object activity;
    public Object pendingChannel;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }

    /** Runs the action on a worker and answers the result on the UI thread. */
    public void deliver(RestorationChannel result, ResultAction action) {
        EXECUTOR.execute(new TaskRunnable(14, action, this, result));
    }
}
