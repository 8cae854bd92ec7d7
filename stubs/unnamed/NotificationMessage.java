// Stand-in for the Mobile Ads SDK's adapter-response parcel: what the ad service reports about one mediation adapter.
package unnamed;

import android.os.Bundle;

public final class NotificationMessage {
    public final String messageId;
    public final long timestamp;
    public final Bundle extras;
    public final String sound;
    public final String category;
    public final String tag;
    public final String group;

    /** Adapter class name, latency (ms), credentials, ad source name, id, instance name and instance id. */
    public NotificationMessage(String messageId, long timestamp, Bundle extras, String sound, String category, String tag, String group) {
        this.messageId = messageId;
        this.timestamp = timestamp;
        this.extras = extras;
        this.sound = sound;
        this.category = category;
        this.tag = tag;
        this.group = group;
    }
}
