/*
 * Captures a notification payload as a flat record of strings, a timestamp, an extras map and an
 * optional action record, so records can be compared by value. One constructor copies from the
 * payload; the other takes every field directly. equals compares all nine fields, while hashCode
 * uses all but extras.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class NotificationRecord {
    public final String messageId;

    public final String sound;
    public final String summary;
    public final String category;
    public final String group;
    public final String tag;
    public final Map extras;
    public NotificationActionRecord action;
    public final long timestamp;

    public NotificationRecord(NotificationPayload notification) {
        this.messageId = notification.message.messageId;
        this.timestamp = notification.message.timestamp;
        this.summary = notification.toString();

        // Extras are copied into a new HashMap, one getString result per key; a payload without
        // extras yields an empty map, never null.
        extras = new HashMap();
        if (notification.message.extras != null) {
            for (String key: notification.message.extras.keySet()) {
                extras.put(key, notification.message.extras.getString(key));
            }
        }

        // Action stays null when the payload has none, which equals treats as matching another
        // record whose action is also null.
        if (notification.action != null) action = new NotificationActionRecord(notification.action);

        sound = notification.message.sound;
        category = notification.message.category;
        tag = notification.message.tag;
        group = notification.message.group;
    }

    /**
     * Stores the given map as is, so later changes to that map show up in this record and in its
     * equality.
     */
    public NotificationRecord(String messageId, long timestamp, String summary, Map extras, NotificationActionRecord action, String sound, String category, String tag, String group) {
        this.messageId = messageId;
        this.timestamp = timestamp;
        this.summary = summary;
        this.extras = extras;
        this.action = action;
        this.sound = sound;
        this.category = category;
        this.tag = tag;
        this.group = group;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof NotificationRecord)) return false;

        NotificationRecord other = (NotificationRecord) obj;
        return Objects.equals(this.messageId, other.messageId)
                && this.timestamp == other.timestamp
                && Objects.equals(this.summary, other.summary)
                && Objects.equals(this.action, other.action)
                && Objects.equals(this.extras, other.extras)
                && Objects.equals(this.sound, other.sound)
                && Objects.equals(this.category, other.category)
                && Objects.equals(this.tag, other.tag)
                && Objects.equals(this.group, other.group);
    }

    /**
     * Leaves extras out of the hash; equal records still hash alike because every hashed field is
     * also compared in equals.
     */
    @Override
    public int hashCode() {
        Long boxedTimestamp;

        boxedTimestamp = this.timestamp;
        String s = this.tag;
        String s2 = this.group;
        return Objects.hash(new Object[]{this.messageId, boxedTimestamp, this.summary, this.action, this.sound, this.category, s, s2});
    }
}
