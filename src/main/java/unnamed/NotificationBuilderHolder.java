/*
 * Passes the platform Notification.Builder to a NotificationStyle's applyStyle, so a style changes
 * the notification being built.
 */
package unnamed;

import android.app.Notification;

/** AndroidX core's NotificationCompatBuilder: holds the platform builder that styles apply to. */
public final class NotificationBuilderHolder {
    public final Notification.Builder builder;

    public NotificationBuilderHolder(Notification.Builder builder) {
        this.builder = builder;
    }
}
