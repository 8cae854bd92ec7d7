/*
 * Forwards the platform's notice that the MediaProjection stopped to the owning service's
 * stopRecording, so a capture ended by the system also ends the recording.
 */
package unnamed;

import android.media.projection.MediaProjection;

import com.belnoren.relist_app.ScreenRecordService;

/** Stops the recording when the system ends the screen capture. */
public final class ProjectionCallback extends MediaProjection.Callback {
    public final ScreenRecordService service;

    public ProjectionCallback(ScreenRecordService service) {
        this.service = service;
    }

    @Override
    public void onStop() {
        service.stopRecording();
    }
}
