/*
 * An event that calls onVideoEnabled on the listener it is given; invoke never reads kind, so
 * every instance acts the same way.
 */
package unnamed;

/** Merged listener lambdas of Media3's analytics collector; kind 29 calls onVideoEnabled (the byte only tells the merged constructors apart). */
public final class MediaEventAction implements ListenerEvent {
    public final int kind;

    public MediaEventAction(int kind, byte unused) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onVideoEnabled();
    }
}
