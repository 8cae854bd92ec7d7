/*
 * Both fields are mutable and start null until a period is being played or read.
 */
package unnamed;

/** Media3's MediaPeriodQueueTracker: the media periods being played (lastPeriod, a PeriodId) and read. */
public final class PeriodTracker {
    public Object lastPeriod;
    public PeriodId readingPeriod;
}
