/*
 * Notification style that shows bigText in an expanded notification through the platform
 * Notification.BigTextStyle.
 */
package unnamed;

import android.app.Notification;

public final class BigTextNotificationStyle extends NotificationStyle {

    public CharSequence bigText;

    @Override
    public final void applyStyle(NotificationBuilderHolder holder) {
        // The style constructor attaches the style to the holder's builder, so the new object
        // needs no reference. A null big title leaves the regular title in place.
        new Notification.BigTextStyle((Notification.Builder) holder.builder)
                .setBigContentTitle(null)
                .bigText(bigText);
    }

    @Override
    public final String getStyleClassName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }
}
