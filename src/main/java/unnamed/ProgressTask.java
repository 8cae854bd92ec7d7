/*
 * Takes ScreenRecordService's pending callback, clears the static field, then calls the callback
 * with null, so a later run finds nothing and does nothing.
 */
package unnamed;

import com.belnoren.relist_app.ScreenRecordService;

/** Merged no-argument lambdas. Tag 13 reports that the screen recording started. */
public final class ProgressTask implements Invokable {
    public final int tag;

    public ProgressTask(int tag) {
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        TaggedCallback callback = ScreenRecordService.recordingCallback;
        ScreenRecordService.recordingCallback = null;
        if (callback != null) {
            callback.invoke(null);
        }
        return UnitResult.INSTANCE;
    }
}
