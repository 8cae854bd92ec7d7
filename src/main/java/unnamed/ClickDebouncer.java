package unnamed;

import com.belnoren.relist_app.ScreenRecordService;

/** Merged lambdas. Tag 14 reports that the screen recording could not start, with its message. */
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
            case 14:
                TaggedCallback callback = ScreenRecordService.recordingCallback;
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
