/*
 * Delivers one analytics event by casting the listener to AnalyticsListener; any other listener
 * type fails with ClassCastException.
 */
package unnamed;

/** Merged listener lambdas of Media3's analytics collector; kind 29 calls onVideoFrameProcessingOffset. */
public final class PeriodEventAction implements ListenerEvent {
    public final int kind;

    public PeriodEventAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onVideoFrameProcessingOffset();
    }
}
