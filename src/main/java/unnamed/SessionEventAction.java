/*
 * invoke casts the listener to AnalyticsListener, throwing ClassCastException for other types, and
 * calls onVideoCodecError whatever kind is.
 */
package unnamed;

/** Merged listener lambdas of Media3's analytics collector; kind 0 calls onVideoCodecError. */
public final class SessionEventAction implements ListenerEvent {
    public final int kind;

    public SessionEventAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onVideoCodecError();
    }
}
