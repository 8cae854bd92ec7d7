/*
 * Builds the install intent off the UI thread and logs and drops any Exception from that step. It
 * then posts to the UI thread, which starts the installer only if an intent was built. The
 * activity finishes in both cases.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Merged runnables. Tag 1, off the main thread: verifies the downloaded update, starts Android's
 * installer with it and finishes the activity; a failed check only finishes it.
 */
public final class InstallRunnable implements Runnable {
    public final int tag;
    public final Object target;

    public InstallRunnable(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public void run() {
        Activity activity = (Activity) target;
        Intent install = null;
        try {
            install = new UpdateDownloader(activity).getInstallIntent();
        } catch (Exception e) {
            Log.w("UpdateInstall", "Update not installed: " + e.getMessage());
        }
        // A final copy is needed because the lambda can capture only effectively final locals, and
        // install is reassigned.
        Intent verified = install;
        activity.runOnUiThread(() -> {
            if (verified != null) {
                activity.startActivity(verified);
            }
            activity.finish();
        });
    }
}
