/*
 * Runs one of two no-argument actions, picked by tag, on the captured object. Tag 1 treats
 * captured as the bubble service and decodes its imagePath into a Bitmap. Tag 14 takes the static
 * recordingCallback from ScreenRecordService, clears it and passes captured to it.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.belnoren.relist_app.BubbleOverlayService;
import com.belnoren.relist_app.ScreenRecordService;

/**
 * Merged lambdas. Tag 1 decodes the bubble's captured photo (null when there is none); tag 14
 * reports that the screen recording could not start, with its message.
 */
public final class ClickDebouncer implements Invokable {
    public final int tag;
    public final Object captured;

    public ClickDebouncer(int tag, Object captured) {
        this.tag = tag;
        this.captured = captured;
    }

    @Override
    public Object invoke() {
        switch (tag) {
            case 1:
                String photo = ((BubbleOverlayService) captured).imagePath;
                return photo != null ? BitmapFactory.decodeFile(photo) : null;
            case 14:
                TaggedCallback callback = ScreenRecordService.recordingCallback;
                // Clearing the callback before invoking it makes it one-shot: a second report
                // finds null and does nothing.
                ScreenRecordService.recordingCallback = null;
                if (callback != null) {
                    callback.invoke(captured);
                }
                return UnitResult.INSTANCE;
            default:
                throw new IllegalStateException("Unknown action " + tag);
        }
    }
}
