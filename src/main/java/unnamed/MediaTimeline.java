/*
 * Keeps period uids and durations in parallel arrays, where index i of one array matches index i
 * of the other.
 */
package unnamed;

import java.util.Arrays;

/** Media3's Timeline: the media's periods in order, each with a uid and a duration in microseconds. */
public final class MediaTimeline {
    private final Object[] periodUids;
    private final long[] periodDurationsUs;

    public MediaTimeline(Object[] periodUids, long[] periodDurationsUs) {
        this.periodUids = periodUids;
        this.periodDurationsUs = periodDurationsUs;
    }

    public boolean isEmpty() {
        return periodUids.length == 0;
    }

    public Object getPeriodUid(int periodIndex) {
        return periodUids[periodIndex];
    }

    /** Fills the period with the one of that uid and returns it. */
    public PeriodInfo getPeriodByUid(Object periodUid, PeriodInfo period) {
        // The uid is found by equals and the first match wins; an unknown uid gives -1, so the
        // array read throws. Only durationUs is written into the passed period.
        period.durationUs = periodDurationsUs[Arrays.asList(periodUids).indexOf(periodUid)];
        return period;
    }
}
