/*
 * Writes scan outcomes to the system log under one tag, each line prefixed with the package name
 * so the writing app is plain. Failures log at warning level, success at info.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/** Logs how each bubble scan ended. */
public final class OverlayLog {
    private static final String TAG = "BubbleOverlay";

    private OverlayLog() {
    }

    public static void error(Context context, String message) {
        Log.w(TAG, context.getPackageName() + ": " + message);
    }

    public static void success(Context context) {
        Log.i(TAG, context.getPackageName() + ": bubble scan finished");
    }
}
