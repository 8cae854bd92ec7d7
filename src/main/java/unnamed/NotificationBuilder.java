/*
 * Gathers a notification's title, text, tap intent, small icon and flags in public fields, then
 * build turns them into a platform Notification on the given channel. The inner notification
 * object carries only the icon and flags, which build copies across. textOf caps over-long text
 * before it is stored.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/** androidx's NotificationCompat.Builder with its setters inlined into public fields. */
public final class NotificationBuilder {
    /**
     * Longest text kept by textOf: 5 × 1024 = 5120 characters.
     */
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public CharSequence title;
    public CharSequence text;
    public PendingIntent contentIntent;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence textOf(CharSequence text) {
        // Null passes through unchanged; a 6000-character text is cut to its first 5120
        // characters, and shorter text is returned as is.
        return text != null && text.length() > MAX_CHARSEQUENCE_LENGTH ? text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) : text;
    }

    public void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            // Only the mask's bits change: flags 0b110 with mask 0b010 and false gives 0b100.
            notification.flags &= ~mask;
        }
    }

    public Notification build() {
        Notification built = new Notification.Builder(context, channelId).setSmallIcon(notification.icon).setContentTitle(title)
                .setContentText(text).setContentIntent(contentIntent).build();
        // OR keeps whatever flags the platform builder set and adds those gathered through
        // setFlag.
        built.flags |= notification.flags;
        return built;
    }
}
