/*
 * Identifies a period only by its uid object, held as given.
 */
package unnamed;

/** Media3's MediaSource.MediaPeriodId: which period of the media. */
public final class PeriodId {
    public final Object periodUid;

    public PeriodId(Object periodUid) {
        this.periodUid = periodUid;
    }
}
