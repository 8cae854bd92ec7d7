/*
 * Hosts the Flutter engine and answers Dart method-channel calls with native Android work. Calls
 * that need another activity's answer keep the Dart reply object, launch with a request code and
 * answer later in onActivityResult. The file chooser parks its reply on an ActivityHolder, and
 * screen recording keeps its reply in pendingRecordResult. Once the consent comes back, recording
 * is handed to ScreenRecordService through its static fields. Updater work runs on a shared
 * background executor and posts each reply back to the main looper.
 */
package com.belnoren.relist_app;

import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import unnamed.ActivityHolder;
import unnamed.CoachTipController;
import unnamed.DartExecutor;
import unnamed.EditRequest;
import unnamed.FlutterActivity;
import unnamed.FlutterEngine;
import unnamed.GenAiPromptClient;
import unnamed.PhotoEditBridge;
import unnamed.RecordingSink;
import unnamed.RestorationChannel;
import unnamed.ResultAction;
import unnamed.NotificationHelper;
import unnamed.ShelfImageAnalyzer;
import unnamed.TaggedCallback;
import unnamed.UpdateDownloader;

public final class MainActivity extends FlutterActivity {

    public static final int RESULT_NONE = 0;
    public ShelfImageAnalyzer shelfImageAnalyzer;
    public ActivityHolder fileChooserHandler;
    public CoachTipController navigationHandler;

    /**
     * Dart reply for a screen-capture consent request, held between onScreenRecordCall and
     * onActivityResult; it is null when no request is waiting.
     */
    public RestorationChannel pendingRecordResult;
    public final String lockTaskChannel = "relist_engine/lock_task";
    public final String browserChannel = "relist_engine/browser";
    public final String navigationChannel = "relist_engine/navigation";
    public final String shelfOcrChannel = "relist_engine/shelf_ocr";
    public final String bubbleChannel = "relist_engine/bubble";
    public final String updaterChannel = "relist_engine/updater";
    public final String screenRecordChannel = "foragic/screen_record";
    /**
     * Request codes that route onActivityResult to the screen-recording branch or the file-chooser
     * branch.
     */
    public final int screenRecordRequestCode = 7342;
    public final int fileChooserRequestCode = 4711;

    /** Creates the channel handlers and registers each under its channel name. */
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        DartExecutor messenger = flutterEngine.getDartExecutor();
        shelfImageAnalyzer = new ShelfImageAnalyzer();
        fileChooserHandler = new ActivityHolder(this);
        navigationHandler = new CoachTipController(messenger, navigationChannel);
        PhotoEditBridge photoEditBridge = new PhotoEditBridge(this);
        // recordingSink is set before the screen_record handler is registered, because that
        // handler's stop branch calls recordingSink.await directly.
        ScreenRecordService.recordingSink = new RecordingSink();
        new CoachTipController(messenger, shelfOcrChannel).setMethodCallHandler(shelfImageAnalyzer::handleAssessShelfCall);
        new CoachTipController(messenger, screenRecordChannel).setMethodCallHandler(this::onScreenRecordCall);
        new CoachTipController(messenger, "relist_engine/photo_edit").setMethodCallHandler(photoEditBridge::handleCall);
        new CoachTipController(messenger, "relist_engine/file_chooser").setMethodCallHandler(this::onFileChooserCall);
        new CoachTipController(messenger, "relist_engine/genai").setMethodCallHandler(new GenAiPromptClient());
        new CoachTipController(messenger, updaterChannel).setMethodCallHandler(this::onUpdaterCall);
        // The handler is a lambda so that BubbleOverlayService.handleCall receives this activity
        // along with each call.
        new CoachTipController(messenger, bubbleChannel).setMethodCallHandler((call, result) -> BubbleOverlayService.handleCall(this, call, result));
    }

    /** start asks for capture consent (answered in onActivityResult); stop ends the recording. */
    public void onScreenRecordCall(EditRequest call, RestorationChannel result) {
        if (call.method.equals("start")) {
            pendingRecordResult = result;
            MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            // The consent dialog opens on any Android version. Below Android 10, onActivityResult
            // then answers false.
            startActivityForResult(manager.createScreenCaptureIntent(), screenRecordRequestCode);
        } else if (call.method.equals("stop")) {
            // The static instance shows whether a ScreenRecordService is alive. STOP is sent only
            // in that case, because startService would otherwise create a service just to stop it.
            boolean recording = ScreenRecordService.instance != null;
            ScreenRecordService.recordingSink.await(result, recording);
            if (recording) {
                startService(new Intent(this, ScreenRecordService.class).setAction("com.belnoren.relist_app.screen_record.STOP"));
            }
        } else {
            result.flush();
        }
    }

    /**
     * The self-updater's calls, run on its executor and answered on the main thread; an exception
     * answers as an error with its message. The install intent is started.
     */
    public void onUpdaterCall(EditRequest call, RestorationChannel result) {
        // A new UpdateDownloader and main-thread Handler are made for each call; only the work
        // itself runs on the shared EXECUTOR.
        UpdateDownloader downloader = new UpdateDownloader(this);
        Handler main = new Handler(Looper.getMainLooper());
        UpdateDownloader.EXECUTOR.execute(() -> {
            try {
                Object value = null;
                if (call.method.equals("enqueueDownload")) {
                    // Dart integers may arrive as Integer or Long, so both are read through
                    // Number. A missing versionCode or size throws a NullPointerException, which
                    // the catch turns into UPDATE_FAILED.
                    value = downloader.enqueueDownload(((Number) call.argument("versionCode")).longValue(),
                            ((Number) call.argument("size")).longValue(), call.argument("url"), call.argument("sha256"));
                } else if (call.method.equals("getDownloadStatus")) {
                    value = downloader.getDownloadStatus();
                } else if (call.method.equals("resetDownload")) {
                    downloader.resetDownload();
                } else if (call.method.equals("getInstallIntent")) {
                    Intent install = downloader.getInstallIntent();
                    // The activity start is posted before the reply, so on the main looper the
                    // install intent starts before Dart receives its null answer.
                    main.post(() -> startActivity(install));
                } else {
                    // Unknown methods return early so the shared reply below is not also sent.
                    main.post(result::flush);
                    return;
                }
                // value is reassigned above, so it is copied into a final local before the lambda
                // captures it.
                Object answer = value;
                main.post(() -> result.restoreValue(answer));
            } catch (Exception e) {
                main.post(() -> result.sendData("UPDATE_FAILED", e.getMessage(), null));
            }
        });
    }

    /** pick opens a content chooser; its result is answered in onActivityResult. */
    public void onFileChooserCall(EditRequest call, RestorationChannel result) {
        if (!call.method.equals("pick")) {
            result.flush();
            return;
        }
        // The reply waits on the ActivityHolder until onActivityResult takes it.
        fileChooserHandler.pendingChannel = result;
        String type = call.argument("type");
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(type != null ? type : "*/*");
        startActivityForResult(Intent.createChooser(pick, null), fileChooserRequestCode);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ActivityHolder activityHolder = this.fileChooserHandler;
        // The file-chooser branch is checked first and always returns here, whether or not a reply
        // was waiting.
        if (activityHolder != null && requestCode == this.fileChooserRequestCode) {
            RestorationChannel restorationChannel = (RestorationChannel) activityHolder.pendingChannel;
            if (restorationChannel != null) {
                // pendingChannel is cleared before answering, so a later result with the same code
                // finds nothing to answer.
                activityHolder.pendingChannel = null;
                Uri data;
                if (intent != null) {
                    data = intent.getData();
                } else {
                    data = null;
                }
                // Any result code other than RESULT_OK, or a missing URI, answers null.
                if (resultCode == RESULT_OK && data != null) {
                    activityHolder.deliver(restorationChannel, new ResultAction(data, activityHolder, 6));
                    return;
                }
                restorationChannel.restoreValue(null);
            }
            return;
        }
        // Request codes that belong to neither branch go to the FlutterActivity superclass.
        if (requestCode != this.screenRecordRequestCode) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        RestorationChannel recordResult = this.pendingRecordResult;
        // No stored reply means there is nothing to answer, either because the request was already
        // handled or because none was made.
        if (recordResult == null) {
            return;
        }
        this.pendingRecordResult = null;
        // Cancelled consent, missing result data and devices below Android 10 (API 29) all answer
        // false without starting the service.
        if (resultCode != RESULT_OK || intent == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            recordResult.restoreValue(Boolean.FALSE);
            return;
        }
        // The callback goes into the service's static field before the start. If the start throws,
        // the field is cleared again and Dart gets RECORD_FAILED with the exception's message.
        ScreenRecordService.recordingCallback = new TaggedCallback(6, recordResult);
        try {
            NotificationHelper.startService(this, new Intent(this, ScreenRecordService.class).putExtra("result_code", resultCode).putExtra("result_data", intent));
        } catch (Exception e) {
            ScreenRecordService.recordingCallback = null;
            recordResult.sendData("RECORD_FAILED", e.getMessage(), null);
        }
    }
}
