/*
 * A Runnable that, whenever it runs, calls stopRecording on the service it was built with; tag is
 * stored but run does not read it.
 */
package unnamed;

import com.belnoren.relist_app.ScreenRecordService;

/** Merged runnables: tag 0 stops the screen recording when its time is up. */
public final class RecordingTimeoutRunnable implements Runnable {
    public final ScreenRecordService service;
    public final int tag;

    public RecordingTimeoutRunnable(ScreenRecordService service, int tag) {
        this.service = service;
        this.tag = tag;
    }

    @Override
    public void run() {
        service.stopRecording();
    }
}
