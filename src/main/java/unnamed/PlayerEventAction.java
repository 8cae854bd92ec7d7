/*
 * Delivers a decoder-initialized event; the listener must be an AnalyticsListener, or the cast
 * throws.
 */
package unnamed;

/** Merged listener lambdas of Media3's analytics collector; kind 29 calls onVideoDecoderInitialized. */
public final class PlayerEventAction implements ListenerEvent {
    public final int kind;

    public PlayerEventAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onVideoDecoderInitialized();
    }
}
