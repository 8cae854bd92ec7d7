/*
 * Records the screen to an MP4 in the cache directory as a foreground service, using the consent
 * result passed in by MainActivity. A start command posts the notification, prepares a
 * MediaRecorder and mirrors the screen into it through a virtual display, then schedules the
 * timeout runnable. A STOP command, or destruction without a stop, ends in stopRecording, and the
 * stopping flag lets that run once per instance. Outcomes go out as tasks posted on the
 * main-thread handler, and the static instance lets MainActivity see whether a service is alive.
 */
package com.belnoren.relist_app;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;

import unnamed.ChannelFactory;
import unnamed.ClickDebouncer;
import unnamed.Equality;
import unnamed.ExceptionUtil;
import unnamed.ForegroundCompat;
import unnamed.NotificationHelper;
import unnamed.ParcelCompat;
import unnamed.PostRunnable;
import unnamed.ProgressTask;
import unnamed.ProjectionCallback;
import unnamed.RecorderFactory;
import unnamed.RecordingSink;
import unnamed.ResultAction;
import unnamed.TaggedCallback;
import unnamed.RecordingTimeoutRunnable;
import unnamed.ValueHolder;

public final class ScreenRecordService extends Service {

    /**
     * Static so that MainActivity can set them before any service instance exists.
     */
    public static TaggedCallback recordingCallback;
    public static RecordingSink recordingSink;
    public MediaRecorder mediaRecorder;
    public VirtualDisplay virtualDisplay;
    public MediaProjection mediaProjection;
    /**
     * Kept so that a failed or empty recording can be deleted and a good one reported by its path.
     */
    public File outputFile;

    /**
     * recording becomes true only after startRecording returns. Once stopping is true, it stays
     * true for this instance and blocks any further stop or result.
     */
    public boolean recording;
    public boolean stopping;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final RecordingTimeoutRunnable timeoutRunnable = new RecordingTimeoutRunnable(this, 0);
    /**
     * Volatile because MainActivity reads it on another call to decide whether to send STOP.
     */
    public static volatile ScreenRecordService instance;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Each resource is released in its own try, so one failure cannot skip the rest. Every field
     * is nulled afterwards, so a second call finds nothing left to release. The order is the
     * recorder first, then the display feeding it, then the projection. deleteFile is true when
     * there is no usable recording.
     */
    public final void releaseResources(boolean deleteFile) {
        try {
            MediaRecorder mediaRecorder = this.mediaRecorder;
            if (mediaRecorder != null) {
                mediaRecorder.release();
            }
        } catch (Throwable unused) {
        }
        this.mediaRecorder = null;
        try {
            VirtualDisplay virtualDisplay = this.virtualDisplay;
            if (virtualDisplay != null) {
                virtualDisplay.release();
            }
        } catch (Throwable unused2) {
        }
        this.virtualDisplay = null;

        try {
            MediaProjection mediaProjection = this.mediaProjection;
            if (mediaProjection != null) {
                mediaProjection.stop();
            }
        } catch (Throwable unused3) {
        }
        this.mediaProjection = null;

        if (deleteFile) {
            File file = this.outputFile;
            if (file != null) {
                file.delete();
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public final void onDestroy() {
        // If the system destroys the service without a stop, the recording is still finalized and
        // reported. After a normal stop or a failed start, stopping is already true and nothing
        // repeats.
        if (!this.stopping) {
            stopRecording();
        }
        // The field is cleared only while it still points here, so a newer service that has
        // already run onCreate is not forgotten.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        Handler handler = this.handler;
        // A STOP intent, from MainActivity or from the notification's Stop button, stops the
        // recording without reading any consent data.
        if (Equality.areEqual(intent != null ? intent.getAction() : null, "com.belnoren.relist_app.screen_record.STOP")) {
            stopRecording();
            return START_NOT_STICKY;
        }
        int intExtra = intent != null ? intent.getIntExtra("result_code", 0) : 0;
        // From Android 13 (TIRAMISU) the consent intent is read through ParcelCompat; older
        // versions use the untyped getParcelableExtra.
        Intent intent2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? intent != null ? (Intent) ParcelCompat.getResultDataExtra(intent) : null : intent != null ? (Intent) intent.getParcelableExtra("result_data") : null;
        try {
            // The notification is posted before startRecording because recent Android versions
            // require a media-projection service to be in the foreground before getMediaProjection
            // is called.
            startForegroundNotification();
            // A missing result_code reads as 0, which is Activity.RESULT_CANCELED (RESULT_OK is
            // -1), so it counts as a refusal.
            if (intExtra != Activity.RESULT_OK || intent2 == null) {
                throw new IllegalStateException("Screen recording was not allowed.");
            }
            startRecording(intent2, intExtra);
            this.recording = true;
            // Stop automatically after three minutes.
            handler.postDelayed(this.timeoutRunnable, 180000L);
            ProgressTask progressTask = new ProgressTask(13);
            handler.post(new PostRunnable(25, progressTask));
        } catch (Throwable e) {
            String message = e.getMessage();
            if (message == null) {
                message = "Couldn't start recording.";
            }
            // Passing true deletes the output file if startRecording had already assigned it.
            releaseResources(true);
            // Setting stopping here keeps onDestroy from calling stopRecording, which would post a
            // second result after this failure message.
            this.stopping = true;
            ClickDebouncer clickDebouncer = new ClickDebouncer(14, message);
            handler.post(new PostRunnable(25, clickDebouncer));
            try {
                stopForeground(STOP_FOREGROUND_REMOVE);
            } catch (Throwable ignored) {
            }
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    /**
     * The notification channel is created only when ChannelFactory.findChannel returns null. The
     * ongoing notification gets a Stop action whose PendingIntent sends the STOP action back to
     * this service.
     */
    public final void startForegroundNotification() {
        Object systemService = getSystemService("notification");
        systemService.getClass();
        NotificationManager notificationManager = (NotificationManager) systemService;
        if (ChannelFactory.findChannel(notificationManager) == null) {
            NotificationHelper.init();
            notificationManager.createNotificationChannel(ChannelFactory.screenRecordChannel());
        }
        // Android 12 and later require every PendingIntent to declare its mutability, hence
        // FLAG_IMMUTABLE. FLAG_UPDATE_CURRENT refreshes any earlier PendingIntent with request
        // code 1.
        PendingIntent pendingIntentService = PendingIntent.getService(this, 1, new Intent(this, ScreenRecordService.class).setAction("com.belnoren.relist_app.screen_record.STOP"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notificationBuild = ChannelFactory.builder(this).setContentTitle("Recording the screen for feedback").setContentText("Tap Stop when you're done").setSmallIcon(android.R.drawable.presence_video_online).setOngoing(true).addAction(new Notification.Action.Builder(null, "Stop", pendingIntentService).build()).build();
        notificationBuild.getClass();
        // Below Android 10 the plain startForeground call is used with notification id 7341.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundCompat.startForeground(this, notificationBuild);
        } else {
            startForeground(7341, notificationBuild);
        }
    }

    public final void startRecording(Intent resultData, int resultCode) throws IOException {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Scale the shorter side down to at most 720 px; sizes are kept at multiples of 16.
        double dMin = Math.min(1.0d, 720.0d / Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels));
        // Example: a 1440x3200 screen gives dMin = 720/1440 = 0.5, so the size is 720x1600, both
        // already multiples of 16. A 600x1000 screen keeps the scale at 1.0, so it is never
        // enlarged, and rounds down to 592x992.
        int width = (((int) (((double) displayMetrics.widthPixels) * dMin)) / 16) * 16;
        int i2 = (((int) (dMin * ((double) displayMetrics.heightPixels))) / 16) * 16;
        File cacheDir = getCacheDir();
        // The timestamp gives each recording a distinct file name. outputFile is set before any
        // recorder call can throw, so the failure path can delete it.
        File file = new File(cacheDir, "feedback_video_" + System.currentTimeMillis() + ".mp4");
        this.outputFile = file;
        MediaRecorder mediaRecorderCreate = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? RecorderFactory.create(this) : new MediaRecorder();
        this.mediaRecorder = mediaRecorderCreate;
        // MediaRecorder needs this order: the source, then the output format, then the encoder,
        // size, rate and file, then prepare. getSurface below works only after prepare.
        mediaRecorderCreate.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorderCreate.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorderCreate.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorderCreate.setVideoSize(width, i2);
        mediaRecorderCreate.setVideoFrameRate(30);
        // 3,000,000 bits per second is 375,000 bytes per second, about 22.5 MB per minute of
        // video.
        mediaRecorderCreate.setVideoEncodingBitRate(3000000);
        mediaRecorderCreate.setOutputFile(file.getAbsolutePath());
        mediaRecorderCreate.prepare();

        Object systemService = getSystemService("media_projection");
        systemService.getClass();
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) systemService;
        MediaProjection mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, resultData);
        // When getMediaProjection returns null, the call goes to ExceptionUtil.fail with the same
        // message used for a refusal, and nothing further is set up.
        if (mediaProjection == null) {
            ExceptionUtil.fail("Screen recording was not allowed.");
            return;
        }
        this.mediaProjection = mediaProjection;
        ProjectionCallback projectionCallback = new ProjectionCallback(this);
        Handler handler = this.handler;
        // The projection's callbacks are delivered on the main handler, the same thread that runs
        // the tasks this service posts.
        mediaProjection.registerCallback(projectionCallback, handler);
        // AUTO_MIRROR shows the device's screen on the virtual display, which draws straight into
        // the recorder's input surface at the scaled size and the real density. The recorder is
        // started only after the display exists.
        this.virtualDisplay = mediaProjection.createVirtualDisplay("ForagicFeedbackRecording", width, i2, displayMetrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorderCreate.getSurface(), null, handler);
        mediaRecorderCreate.start();
    }

    public final void stopRecording() {
        // The guard makes stopping idempotent: after the first call, STOP, onDestroy and any other
        // caller return at once.
        if (this.stopping) {
            return;
        }
        this.stopping = true;
        // Removing the pending timeout keeps it from firing after a manual stop.
        this.handler.removeCallbacks(this.timeoutRunnable);
        // valueHolder receives the file path and valueHolder2 an error message. Both stay null
        // when nothing was recording.
        ValueHolder valueHolder = new ValueHolder();
        ValueHolder valueHolder2 = new ValueHolder();
        if (this.recording) {
            try {
                MediaRecorder mediaRecorder = this.mediaRecorder;
                if (mediaRecorder != null) {
                    // MediaRecorder.stop throws a RuntimeException when no valid data was
                    // captured, for example when it is stopped right after start. That lands in
                    // the catch as "too short".
                    mediaRecorder.stop();
                }
                File file = this.outputFile;
                if (file != null) {
                    // A missing file or a zero-length file counts as no recording: the path is
                    // null and the message is "empty".
                    if (!file.isFile()) {
                        file = null;
                    }
                    if (file != null && file.length() <= 0) {
                        file = null;
                    }
                } else {
                    file = null;
                }
                String absolutePath = file != null ? file.getAbsolutePath() : null;
                valueHolder.value = absolutePath;
                if (absolutePath == null) {
                    valueHolder2.value = "The recording was empty.";
                }
            } catch (Throwable unused) {
                valueHolder2.value = "The recording was too short.";
            }
        }
        // The file is kept only when its path is reported.
        releaseResources(valueHolder.value == null);
        this.recording = false;
        ResultAction resultAction = new ResultAction(valueHolder, valueHolder2, 7);
        this.handler.post(new PostRunnable(25, resultAction));
        // Any error from stopForeground is ignored so that stopSelf still runs.
        try {
            stopForeground(STOP_FOREGROUND_REMOVE);
        } catch (Throwable unused) {
        }
        stopSelf();
    }
}
