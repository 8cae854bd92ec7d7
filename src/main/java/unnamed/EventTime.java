/*
 * Immutable pair of a realtime timestamp in milliseconds and the PeriodId of the event.
 */
package unnamed;

/** Media3's AnalyticsListener.EventTime: when an event happened and for which period (null when none). */
public final class EventTime {
    public final long realtimeMs;
    public final PeriodId periodId;

    public EventTime(long realtimeMs, PeriodId periodId) {
        this.realtimeMs = realtimeMs;
        this.periodId = periodId;
    }
}
