package com.belnoren.relist_app;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import unnamed.ActivityHolder;
import unnamed.CoachTipController;
import unnamed.FlutterActivity;
import unnamed.RestorationChannel;
import unnamed.ResultAction;
import unnamed.ServiceStarter;
import unnamed.ShelfImageAnalyzer;
import unnamed.TaggedCallback;

public final class MainActivity extends FlutterActivity {

    public static final int RESULT_NONE = 0;
    public ShelfImageAnalyzer shelfImageAnalyzer;
    public ActivityHolder fileChooserHandler;
    public CoachTipController navigationHandler;

    public RestorationChannel pendingRecordResult;
    public final String lockTaskChannel = "relist_engine/lock_task";
    public final String browserChannel = "relist_engine/browser";
    public final String navigationChannel = "relist_engine/navigation";
    public final String shelfOcrChannel = "relist_engine/shelf_ocr";
    public final String bubbleChannel = "relist_engine/bubble";
    public final String updaterChannel = "relist_engine/updater";
    public final String screenRecordChannel = "foragic/screen_record";
    public final int screenRecordRequestCode = 7342;

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        ActivityHolder activityHolder = this.fileChooserHandler;
        if (activityHolder != null && i == 4711) {
            RestorationChannel restorationChannel = (RestorationChannel) activityHolder.pendingChannel;
            if (restorationChannel != null) {
                // Cleared before answering so a repeated result cannot answer the same channel
                // twice.
                activityHolder.pendingChannel = null;
                Uri data;
                if (intent != null) {
                    data = intent.getData();
                } else {
                    data = null;
                }
                // Any result code other than -1, or a missing URI, answers null.
                if (i2 == -1 && data != null) {
                    activityHolder.deliver(restorationChannel, new ResultAction(data, activityHolder, 6));
                    return;
                }
                restorationChannel.restoreValue(null);
            }
            return;
        }
        // All other request codes go to the Flutter base class.
        if (i != this.screenRecordRequestCode) {
            super.onActivityResult(i, i2, intent);
            return;
        }
        RestorationChannel restorationChannel2 = this.pendingRecordResult;
        if (restorationChannel2 == null) {
            return;
        }
        this.pendingRecordResult = null;
        // Below API 29, or without permission data, the answer is always FALSE.
        if (i2 != -1 || intent == null || Build.VERSION.SDK_INT < 29) {
            restorationChannel2.restoreValue(Boolean.FALSE);
            return;
        }
        // The callback is set before the service starts so the service can answer the channel.
        ScreenRecordService.recordingCallback = new TaggedCallback(6, restorationChannel2);
        try {
            ServiceStarter.start(this, new Intent(this, (Class<?>) ScreenRecordService.class).putExtra("result_code", i2).putExtra("result_data", intent));
        } catch (Exception e) {
            // If the start throws, the callback is cleared so the service never answers a request
            // that already failed.
            ScreenRecordService.recordingCallback = null;
            restorationChannel2.sendData("RECORD_FAILED", e.getMessage(), null);
        }
    }
}
