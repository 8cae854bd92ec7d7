/*
 * A ListenerEvent whose invoke casts the listener to AnalyticsListener and calls
 * onVideoDecoderReleased; kind is not read there.
 */
package unnamed;

/** Merged listener lambdas of Media3's analytics collector; kind 29 calls onVideoDecoderReleased. */
public final class TrackEventAction implements ListenerEvent {
    public final int kind;

    public TrackEventAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onVideoDecoderReleased();
    }
}
