/*
 * Builds the low-importance ongoing notification for background work and creates its channel on
 * first use; the caller posts it, passing fresh done and total counts each time.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/** The ongoing "working in the background" notification, with done/total progress. */
public final class WorkNotifications {
    public static final String CHANNEL = "background_work";

    private WorkNotifications() {
    }

    public static Notification build(Context context, String title, String text, int done, int total) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The channel is created only when it is missing, so repeated builds reuse it.
        if (manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Background work", NotificationManager.IMPORTANCE_LOW));
        }
        // setOnlyAlertOnce keeps updates quiet; total 5 with done 2 shows a bar at 2 of 5, while a
        // total of 0 or less shows an indeterminate bar.
        return new Notification.Builder(context, CHANNEL).setSmallIcon(android.R.drawable.stat_notify_sync).setContentTitle(title)
                .setContentText(text).setOngoing(true).setOnlyAlertOnce(true).setProgress(total, done, total <= 0).build();
    }
}
