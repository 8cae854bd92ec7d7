/*
 * durationUs is mutable, so one scratch instance, as PlaybackHolder keeps, can be refilled.
 */
package unnamed;

/** Media3's Timeline.Period, as far as it is read here: the period's duration. */
public final class PeriodInfo {
    public long durationUs;
}
