/*
 * On each GNSS status update, copies into the shared SatelliteState the number of satellites
 * reported and how many of them were used in the latest fix, both stored as doubles.
 */
package unnamed;

import android.location.GnssStatus;

public final class SatelliteStatusCallback extends GnssStatus.Callback {
    public final SatelliteState state;

    public SatelliteStatusCallback(SatelliteState state) {
        this.state = state;
    }

    @Override
    public final void onSatelliteStatusChanged(GnssStatus status) {
        int svCount = status.getSatelliteCount();
        this.state.satelliteCount = (double) svCount;
        // Reset before counting so that a new update never adds to the previous update's count.
        this.state.usedInFixCount = 0.0d;
        for (int i = 0; i < this.state.satelliteCount; i++) {
            if (status.usedInFix(i)) {
                this.state.usedInFixCount = this.state.usedInFixCount + 1.0d;
            }
        }
    }
}
