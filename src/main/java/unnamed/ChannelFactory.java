/*
 * Builds the app's notification channels and a builder bound to the screen recording channel; a
 * channel must be registered with the manager before notifications posted to it are shown.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/** The app's notification channels. */
public final class ChannelFactory {
    public static final String SCREEN_RECORD_CHANNEL = "screen_record";

    private ChannelFactory() {
    }

    public static NotificationChannel findChannel(NotificationManager manager) {
        // Returns null when the channel has not been created yet.
        return manager.getNotificationChannel(SCREEN_RECORD_CHANNEL);
    }

    public static NotificationChannel screenRecordChannel() {
        // Low importance: the notification is shown without sound.
        return new NotificationChannel(SCREEN_RECORD_CHANNEL, "Screen recording", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel updatesChannel() {
        return new NotificationChannel("relist_updates", "App updates", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static Notification.Builder builder(Context context) {
        return new Notification.Builder(context, SCREEN_RECORD_CHANNEL);
    }
}
