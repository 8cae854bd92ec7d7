/*
 * Runs one analytics report when executed: it reaches the player's EventCollector through
 * source.owner, which it casts to PlayerWrapper, and sends a single event. The kind field picks
 * the event id and action: 0 sends 1016, 1 sends 1021, 2 sends 1019, 3 sends 1030, and any other
 * value sends 1015. Each constructor fixes kind once, and run only reads it, so a task always
 * reports the same event type.
 */
package unnamed;

public final class AnalyticsTask implements Runnable {
    public final int kind;
    public final EventSource source;

    /**
     * Builds a kind-1 task whatever code and time are passed.
     */
    public AnalyticsTask(int code, long time, EventSource source) {
        this.kind = 1;
        this.source = source;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        EventSource source = this.source;
        switch (kind) {
            case 0:
                {
                    String tag = PlayerConstants.TAG;
                    EventCollector collector = ((PlayerWrapper) source.owner).player.analyticsCollector;
                    collector.sendEvent(collector.currentEventTime(), 1016, new PlayerEventAction(29));
                    return;
                }
            // Unlike every other case, the event time comes from the collector's period tracker,
            // taking the last period it recorded, instead of from currentEventTime.
            case 1:
                {
                    String tag = PlayerConstants.TAG;
                    EventCollector collector = ((PlayerWrapper) source.owner).player.analyticsCollector;
                    collector.sendEvent(collector.eventTimeFor((PeriodId) collector.periodTracker.lastPeriod), 1021,
                            new PeriodEventAction(29));
                    return;
                }
            case 2:
                {
                    String tag = PlayerConstants.TAG;
                    EventCollector collector = ((PlayerWrapper) source.owner).player.analyticsCollector;
                    collector.sendEvent(collector.currentEventTime(), 1019, new TrackEventAction(29));
                    return;
                }
            case 3:
                {
                    String tag = PlayerConstants.TAG;
                    EventCollector collector = ((PlayerWrapper) source.owner).player.analyticsCollector;
                    collector.sendEvent(collector.currentEventTime(), 1030, new SessionEventAction(0));
                    return;
                }
            // Catches every kind outside 0 to 3, so an unexpected value still sends event 1015 and
            // does not fail.
            default:
                {
                    String tag = PlayerConstants.TAG;
                    EventCollector collector = ((PlayerWrapper) source.owner).player.analyticsCollector;
                    collector.sendEvent(collector.currentEventTime(), 1015, new MediaEventAction(29, (byte) 0));
                    return;
                }
        }
    }

    /**
     * The only constructor that takes its kind from the caller.
     */
    public AnalyticsTask(EventSource source, Object payload, int kind) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * Builds a kind-0 task, which reports event 1016.
     */
    public AnalyticsTask(EventSource source, String name, long start, long end) {
        this.kind = 0;
        this.source = source;
    }
}
