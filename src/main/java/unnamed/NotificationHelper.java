/*
 * Starts a service with the call that suits the device: startForegroundService from Android 8.0
 * (API 26), where background starts are restricted, and plain startService before it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Starts the app's foreground services. */
public final class NotificationHelper {
    private NotificationHelper() {
    }

    /** Called before a notification channel is created; nothing needs preparing on this side. */
    public static void init() {
    }

    public static void startService(Context context, Intent intent) {
        // A service started this way must call startForeground soon after starting, or the system
        // stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
