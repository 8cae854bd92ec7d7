// Stand-in for the Mobile Ads SDK's AdapterResponseInfo: one mediation adapter's response and its error, if any.
package unnamed;

public final class NotificationPayload {
    public final NotificationMessage message;
    public final AdError action;

    public NotificationPayload(NotificationMessage message, AdError action) {
        this.message = message;
        this.action = action;
    }

    @Override
    public String toString() {
        return "{Adapter: " + message.messageId + ", Latency: " + message.timestamp + ", Ad Source Name: " + message.sound
                + ", Error: " + (action == null ? "null" : action.code + " " + action.message) + "}";
    }
}
