/*
 * Runs a foreground service that keeps a draggable overlay bubble on screen, turns a tap into a
 * screen capture and hands the saved image to a headless engine for scanning. A start comes from
 * handleCall or the notification through onStartCommand to showBubble. beginCapture either reuses
 * a live projection or launches the consent activity; onCaptureResult then builds the virtual
 * display and image reader, and captureFrame, gated by captureGeneration, writes a JPEG and calls
 * startHeadlessScan. The service owns every window, the engine and the projection, and onDestroy
 * tears them all down. The static helpers build the results overlay and share its state through
 * holder objects passed in by the callbacks.
 */
package com.belnoren.relist_app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import unnamed.ActionFlag;
import unnamed.ArrayUtil;
import unnamed.BubbleMatchConfirmer;
import unnamed.BubbleScanCallback;
import unnamed.BubbleTouchListener;
import unnamed.CoachTipController;
import unnamed.CropOverlayView;
import unnamed.DragState;
import unnamed.EditRequest;
import unnamed.Equality;
import unnamed.FlutterEngine;
import unnamed.Invokable;
import unnamed.ItemCardView;
import unnamed.KeepResultHandler;
import unnamed.ListUtil;
import unnamed.MapUtil;
import unnamed.NotificationHelper;
import unnamed.PriceEntry;
import unnamed.PurchaseEventHandler;
import unnamed.RestorationChannel;
import unnamed.ScanProgressCallback;
import unnamed.ScanResultsCallback;
import unnamed.ServiceRunnable;
import unnamed.TimeoutRunnable;
import unnamed.TouchState;
import unnamed.Transformer;
import unnamed.ValueHolder;
import unnamed.ViewListUtil;

/**
 * The floating scan bubble. A tap asks for screen-capture consent (BubbleCaptureActivity), captures
 * the screen into an image file, and scans it in a headless engine; the status card shows progress
 * and errors, and BubbleScanCallback shows the results overlay.
 */
public final class BubbleOverlayService extends Service {
    /**
     * Intent action that onStartCommand routes to onCaptureResult, after first entering the
     * foreground with the media-projection type.
     */
    public static final String CAPTURE_RESULT = "com.belnoren.relist_app.bubble.CAPTURE_RESULT";
    /**
     * Intent action sent by the notification's Stop button; onStartCommand stops the service at
     * once without building a notification or a bubble.
     */
    public static final String STOP = "com.belnoren.relist_app.bubble.STOP";
    /** The headless engine's channel: "ready" and "progress" come in, "scan" and the results actions go out. */
    public static final String SCAN_CHANNEL = "relist_engine/bubble_scan";
    /**
     * Id of the notification channel; startForegroundNotification creates it only when the manager
     * does not have it yet.
     */
    public static final String NOTIFICATION_CHANNEL = "bubble_overlay";

    /**
     * True from the first ordinary start until onDestroy; starts carrying STOP or CAPTURE_RESULT
     * return before this assignment.
     */
    public static boolean bubbleEnabled;
    /** The app's session cookie and user id, given by start and passed on with each scan. */
    public static String activeScanId;
    /**
     * Holds the sessionUserId extra and is overwritten on every ordinary start with a non-null
     * intent, becoming null when that extra is absent.
     */
    public static String pendingScanTag;

    /**
     * Main-looper handler shared by the delayed capture runnables, the scan timeout, the
     * projection's stop callback and the image listener, so all of them run on the main thread
     * with the rest of the service.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Extra overlay windows, such as result cards, that removeStatusViews removes together with
     * the status card; removeResultView keeps this list in step when a single panel closes.
     */
    public final ArrayList<View> overlayViews = new ArrayList<>();
    public WindowManager windowManager;
    public View bubbleView;
    public FlutterEngine flutterEngine;
    /**
     * Non-null only while a headless engine is alive; click handlers compare the channel they
     * captured against this field to ignore actions once the engine has been replaced or released.
     */
    public CoachTipController methodChannel;
    /**
     * New random id for each startHeadlessScan, sent with every tradeIn, keep, delete and
     * confirmMatch call so the engine can tie them to this scan.
     */
    public String scanRequestId;
    /**
     * Defaults to "bubble" and is replaced only when a start intent carries a non-null scanMode
     * extra; it is passed to the progress handler with each scan.
     */
    public String scanMode = "bubble";
    public LinearLayout statusCard;
    public TextView statusText;
    public TextView secondaryText;
    /**
     * Set by captureFrame to the whole captured bitmap in pixels, from (0, 0) to its width and
     * height.
     */
    public RectF selectionRect;
    public String imagePath;
    /**
     * True from beginCapture until a frame is taken or consent is refused; captureFrame does
     * nothing while it is false.
     */
    public boolean awaitingCapture;
    /**
     * Set once captureFrame begins, so a second delayed run for the same generation returns early.
     */
    public boolean startRequested;
    /**
     * Token of the pending consent request; onCaptureResult accepts only an answer carrying it and
     * clears it, so a repeated delivery is ignored.
     */
    public String captureRequestId;
    /** A picker shown over the capture; no picker is built in this tree, so it stays null. */
    public View pickerLayout;
    /**
     * Bumped on each beginCapture and carried by the delayed runnables. For example, if a tap at
     * generation 1 is followed within five seconds by a Retry at generation 2, the runnable posted
     * for generation 1 fails the check in captureFrame.
     */
    public int captureGeneration;
    /**
     * The live projection with its display and reader; all three are set together in
     * onCaptureResult and cleared together in releaseProjection.
     */
    public MediaProjection mediaProjection;
    public VirtualDisplay virtualDisplay;
    public ImageReader imageReader;
    /** The newest frame of the mirrored screen, kept until a capture takes it. */
    public Image latestFrame;

    /** relist_engine/bubble: start (arguments sessionCookie, sessionUserId, scanMode) shows the bubble, stop removes it. */
    public static void handleCall(Context context, EditRequest call, RestorationChannel result) {
        // Returns TRUE as soon as the start intent is handed off, before the service has run; an
        // unknown method name goes to result.flush().
        if (call.method.equals("start")) {
            Intent intent = new Intent(context, BubbleOverlayService.class);
            intent.putExtra("sessionCookie", (String) call.argument("sessionCookie"));
            intent.putExtra("sessionUserId", (String) call.argument("sessionUserId"));
            intent.putExtra("scanMode", (String) call.argument("scanMode"));
            NotificationHelper.startService(context, intent);
            result.restoreValue(Boolean.TRUE);
        } else if (call.method.equals("stop")) {
            context.stopService(new Intent(context, BubbleOverlayService.class));
            result.restoreValue(Boolean.TRUE);
        } else {
            result.flush();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; it is driven only by start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fetched once; every overlay window is added and removed through this manager.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is treated as an ordinary start with no extras.
        String action = intent != null ? intent.getAction() : null;
        if (STOP.equals(action)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Every start that is not a stop enters the foreground first. Only the consent answer asks
        // for the media-projection type, so the service already runs as that type when
        // getMediaProjection is called in onCaptureResult.
        startForegroundNotification(CAPTURE_RESULT.equals(action));
        if (CAPTURE_RESULT.equals(action)) {
            onCaptureResult(intent);
            return START_NOT_STICKY;
        }
        bubbleEnabled = true;
        if (intent != null) {
            activeScanId = intent.getStringExtra("sessionCookie");
            pendingScanTag = intent.getStringExtra("sessionUserId");
            String mode = intent.getStringExtra("scanMode");
            if (mode != null) {
                scanMode = mode;
            }
        }
        // showBubble only makes an existing bubble visible, so repeated starts never add a second
        // one.
        showBubble();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        bubbleEnabled = false;
        // Drops pending capture runnables and the scan timeout so none of them runs against
        // released state.
        handler.removeCallbacksAndMessages(null);
        releaseHeadlessEngine();
        removeStatusViews();
        hideBubble();
        releaseProjection();
        stopForeground(STOP_FOREGROUND_REMOVE);
        super.onDestroy();
    }

    /** The ongoing notification with a Stop action; after consent the service runs as a media projection. */
    public final void startForegroundNotification(boolean projection) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager.getNotificationChannel(NOTIFICATION_CHANNEL) == null) {
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL, "Scan bubble", NotificationManager.IMPORTANCE_LOW));
        }
        // Sends STOP back to this service; FLAG_UPDATE_CURRENT lets each rebuild reuse the one
        // pending intent with request code 2.
        PendingIntent stop = PendingIntent.getService(this, 2, new Intent(this, BubbleOverlayService.class).setAction(STOP), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(this, NOTIFICATION_CHANNEL).setContentTitle("Foragic bubble is on")
                .setContentText("Tap the bubble to scan what's on screen").setSmallIcon(android.R.drawable.ic_menu_search).setOngoing(true)
                .addAction(new Notification.Action.Builder(null, "Stop", stop).build()).build();
        // The foreground type argument exists only from Android Q; older versions use the
        // two-argument form.
        if (projection && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(7361, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(7361, notification);
        }
    }

    public final void showBubble() {
        // beginCapture only hides the bubble with INVISIBLE, so this branch brings it back without
        // rebuilding it.
        if (bubbleView != null) {
            bubbleView.setVisibility(View.VISIBLE);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // 56 dp becomes the bubble's square size in pixels; at density 2.75 that is 154 px, with
        // an 8 dp margin of 22 px.
        int size = toDp(this, 56);
        int margin = toDp(this, 8);
        TextView bubble = new TextView(this);
        bubble.setText("Scan");
        bubble.setGravity(Gravity.CENTER);
        bubble.setTextColor(Color.WHITE);
        bubble.setTextSize(13.0f);
        bubble.setContentDescription("Foragic bubble. Tap to scan the screen, drag to move");
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.parseColor("#0F766E"));
        shape.setStroke(toDp(this, 2), Color.WHITE);
        bubble.setBackground(shape);
        // Starts at the margin from the left and one third down the screen, for example y = 800 on
        // a 2400 px tall display.
        WindowManager.LayoutParams params = createOverlayParams(size, size, margin, getResources().getDisplayMetrics().heightPixels / 3);
        // The listener gets the window's own layout params, the window manager, the sizes and the
        // density so it can move this window and act on taps itself.
        bubble.setOnTouchListener(new BubbleTouchListener(new DragState(), new DragState(), new TouchState(), params, new TouchState(), new ActionFlag(), this, size, margin,
                windowManager, new ActionFlag(), new ValueHolder(), toDp(this, 64), density));
        windowManager.addView(bubble, params);
        bubbleView = bubble;
    }

    public final void hideBubble() {
        if (bubbleView != null) {
            // Tolerates a bubble window that is already detached, then forgets it so the next
            // showBubble builds a fresh one.
            removeQuietly(bubbleView);
            bubbleView = null;
        }
    }

    /** Starts a capture as a tap on the bubble does: the bubble hides, then the screen is taken. */
    public final void beginCapture() {
        awaitingCapture = true;
        startRequested = false;
        captureGeneration++;
        if (bubbleView != null) {
            // INVISIBLE keeps the window attached while it is hidden, so showBubble can reveal it
            // again without adding a new window.
            bubbleView.setVisibility(View.INVISIBLE);
        }
        // All three parts must still be alive to skip consent; the projection's onStop clears
        // them, which forces a new request.
        if (mediaProjection != null && virtualDisplay != null && imageReader != null) {
            handler.postDelayed(new ServiceRunnable(this, captureGeneration, 1), 5000L);
        } else {
            requestCapturePermission();
        }
    }

    public final void requestCapturePermission() {
        // A fresh UUID per request, so an answer to an older request cannot match.
        captureRequestId = UUID.randomUUID().toString();
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context
        // rather than from an activity.
        startActivity(new Intent(this, BubbleCaptureActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("capture_request", captureRequestId));
    }

    /** The consent's answer from BubbleCaptureActivity: a granted one mirrors the screen into an image reader. */
    public final void onCaptureResult(Intent intent) {
        String request = intent.getStringExtra("capture_request");
        // Ignores answers that carry the wrong token or arrive after the token has been cleared.
        if (captureRequestId == null || !captureRequestId.equals(request)) {
            return;
        }
        captureRequestId = null;
        int resultCode = intent.getIntExtra("result_code", 0);
        Intent data = intent.getParcelableExtra("result_data");
        // A projection is created only when the result code is -1 and data is present; any other
        // answer takes the refusal path.
        MediaProjection projection = resultCode == -1 && data != null
                ? ((MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE)).getMediaProjection(resultCode, data) : null;
        if (projection == null) {
            awaitingCapture = false;
            showBubble();
            // Source "capture" makes Retry run beginCapture again, which issues a new consent
            // request.
            showScanStatus("Screen capture", "Screen capture was not allowed. Tap Retry to ask again.", "capture", true);
            return;
        }
        mediaProjection = projection;
        // When the system stops the projection, everything is released, so the next beginCapture
        // finds null fields and asks for consent again.
        projection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                releaseProjection();
            }
        }, handler);
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics include the system bars, so the reader and the virtual display match the
        // full screen.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        // The reader can hold two images; the listener keeps at most one, which leaves room to
        // acquire the next frame.
        ImageReader reader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 2);
        // Keeps only the newest frame and closes the one it replaces, so old frames never fill the
        // reader.
        reader.setOnImageAvailableListener(source -> {
            Image next = source.acquireNextImage();
            if (next != null) {
                if (latestFrame != null) {
                    latestFrame.close();
                }
                latestFrame = next;
            }
        }, handler);
        imageReader = reader;
        // Mirrors the screen into the reader's surface at full size and density; frames then
        // arrive through the listener on the handler.
        virtualDisplay = projection.createVirtualDisplay("ForagicBubbleCapture", metrics.widthPixels, metrics.heightPixels, metrics.densityDpi, 16, reader.getSurface(), null, handler);
        // After a fresh consent the frame is taken 600 ms later, giving the mirrored display time
        // to produce images.
        handler.postDelayed(new ServiceRunnable(this, captureGeneration, 1), 600L);
    }

    /** Takes the newest screen frame into an image file and scans it; only for the current capture. */
    public final void captureFrame(int generation) {
        // Drops stale generations, calls made when no capture is pending, and a second run for the
        // same capture.
        if (generation != captureGeneration || !awaitingCapture || startRequested) {
            return;
        }
        startRequested = true;
        awaitingCapture = false;
        // Takes ownership of the frame and clears the field so the listener cannot close it; the
        // finally block closes it.
        Image frame = latestFrame;
        latestFrame = null;
        // The bubble comes back whether or not the capture goes on to succeed.
        showBubble();
        if (frame == null) {
            showScanStatus("Screen capture", "No screen image arrived. Tap Retry to try again.", "capture", true);
            return;
        }
        try {
            Image.Plane plane = frame.getPlanes()[0];
            // Rows can be padded, so the bitmap is built at row stride divided by pixel stride.
            // For example, a 1080 px wide frame with a row stride of 4352 and a pixel stride of 4
            // gives a 1088 px buffer bitmap, which is then cropped to 1080.
            Bitmap padded = Bitmap.createBitmap(plane.getRowStride() / plane.getPixelStride(), frame.getHeight(), Bitmap.Config.ARGB_8888);
            padded.copyPixelsFromBuffer(plane.getBuffer());
            Bitmap bitmap = Bitmap.createBitmap(padded, 0, 0, frame.getWidth(), frame.getHeight());
            // Each capture gets a new cache file named with the current milliseconds and is saved
            // as JPEG at quality 92.
            File file = new File(getCacheDir(), "bubble_capture_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 92, out);
            }
            imagePath = file.getAbsolutePath();
            selectionRect = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
        } catch (Exception e) {
            showScanStatus("Screen capture", "Could not save the screen: " + e.getMessage(), "capture", true);
            return;
        } finally {
            frame.close();
        }
        startHeadlessScan();
    }

    /** Starts the headless engine for imagePath; its "ready" sends the scan (ScanProgressCallback). */
    public final void startHeadlessScan() {
        // Destroys any previous engine first, so at most one engine and channel exist at a time.
        releaseHeadlessEngine();
        scanRequestId = UUID.randomUUID().toString();
        showScanStatus("Bubble scan", "Starting the scanner…", "scan", false);
        FlutterEngine engine;
        try {
            // The fields are assigned only after construction succeeds; on failure they keep the
            // nulls set by releaseHeadlessEngine.
            engine = new FlutterEngine(this);
        } catch (RuntimeException e) {
            showScanStatus("Bubble scan", "The scanner could not start: " + e.getMessage(), "scan", true);
            return;
        }
        CoachTipController channel = new CoachTipController(engine.getDartExecutor(), SCAN_CHANNEL);
        flutterEngine = engine;
        methodChannel = channel;
        // One done flag, timeout runnable and handler are shared by the timeout, the results
        // callback and the progress handler.
        ActionFlag done = new ActionFlag();
        TimeoutRunnable timeout = new TimeoutRunnable(this, engine, done, "Bubble scan", "scan");
        BubbleScanCallback callback = new BubbleScanCallback(done, this, engine, handler, timeout, "Bubble scan", "scan");
        // The progress handler receives a deadline 180000 ms past the current elapsed realtime,
        // along with the image path and scan mode.
        channel.setMethodCallHandler(new ScanProgressCallback(this, engine, done, handler, timeout, SystemClock.elapsedRealtime() + 180000L, new ActionFlag(), channel,
                imagePath, scanMode, callback));
        // The timeout is posted 75000 ms after the start; onDestroy removes it together with every
        // other pending callback.
        handler.postDelayed(timeout, 75000L);
    }

    /**
     * Detaches the call handler before destroying the engine and nulls both fields; calling it
     * with no engine does nothing.
     */
    public final void releaseHeadlessEngine() {
        if (methodChannel != null) {
            methodChannel.setMethodCallHandler(null);
        }
        if (flutterEngine != null) {
            flutterEngine.destroy();
        }
        flutterEngine = null;
        methodChannel = null;
    }

    /**
     * Closes the held frame, the display and the reader before stopping the projection.
     */
    public final void releaseProjection() {
        if (latestFrame != null) {
            latestFrame.close();
            latestFrame = null;
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        // The field is cleared before stop(), so if stop() leads to onStop calling this method
        // again, nothing is left to release.
        MediaProjection projection = mediaProjection;
        mediaProjection = null;
        if (projection != null) {
            projection.stop();
        }
    }

    /** The status card at the bottom: a title, the message (progress updates it), Retry when asked for, and Close. */
    public final void showScanStatus(String title, String message, String source, boolean retry) {
        // Only one status card exists at a time, and showing one also removes any result windows
        // in overlayViews.
        removeStatusViews();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(toDp(this, 10), toDp(this, 8), toDp(this, 10), toDp(this, 8));
        card.setBackground(createCardBackground(this));
        TextView heading = createLabel(this, title, 14.0f);
        // Style 1 is bold.
        heading.setTypeface(heading.getTypeface(), 1);
        card.addView(heading);
        TextView status = createLabel(this, message, 13.0f);
        card.addView(status);
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        if (retry) {
            Button retryButton = createStyledButton("primary");
            retryButton.setText("Retry");
            // From a scan error with a saved image, Retry scans the same file again; otherwise it
            // clears the overlays and starts a new capture.
            retryButton.setOnClickListener(view -> {
                if (source.equals("scan") && imagePath != null) {
                    startHeadlessScan();
                } else {
                    removeStatusViews();
                    beginCapture();
                }
            });
            row.addView(retryButton, createButtonParams(this));
        }
        Button close = createStyledButton("secondary");
        close.setText("Close");
        // Close also destroys the engine, which ends any scan still running.
        close.setOnClickListener(view -> {
            releaseHeadlessEngine();
            removeStatusViews();
        });
        row.addView(close, createButtonParams(this));
        card.addView(row);
        // The card is at most 420 dp wide and centred. At density 3 on a 1080 px screen, 420 dp is
        // 1260 px, so the width is 1080 − 48 = 1032 px with x = 24.
        int width = Math.min(toDp(this, 420), metrics.widthPixels - toDp(this, 16));
        WindowManager.LayoutParams params = createOverlayParams(width, -2, (metrics.widthPixels - width) / 2, toDp(this, 28));
        // Bottom gravity makes the 28 dp y offset count up from the bottom edge.
        params.gravity = Gravity.BOTTOM | Gravity.START;
        windowManager.addView(card, params);
        statusCard = card;
        // Kept so progress updates can change the message without rebuilding the card.
        statusText = status;
    }

    /** Removes the status or results card and every other overlay except the bubble. */
    public final void removeStatusViews() {
        if (statusCard != null) {
            removeQuietly(statusCard);
        }
        statusCard = null;
        statusText = null;
        secondaryText = null;
        // Iterates over a copy, then clears the list once every window is gone.
        for (View view : new ArrayList<>(overlayViews)) {
            removeQuietly(view);
        }
        overlayViews.clear();
    }

    /**
     * removeView throws on a view that is not attached; that case is swallowed, so repeated
     * cleanup is harmless.
     */
    private void removeQuietly(View view) {
        try {
            windowManager.removeView(view);
        } catch (RuntimeException ignored) {
            // Already gone.
        }
    }

    /**
     * "primary" gets dark text on the filled background; any other style gets white text on the
     * translucent one.
     */
    public final Button createStyledButton(String style) {
        Button button = new Button(this);
        button.setAllCaps(false);
        button.setTextColor(style.equals("primary") ? Color.parseColor("#042F2E") : Color.WHITE);
        button.setBackground(buttonBackground(this, style.equals("primary")));
        return button;
    }

    private static Drawable buttonBackground(Context context, boolean primary) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(toDp(context, 10));
        shape.setColor(primary ? Color.parseColor("#5EEAD4") : Color.parseColor("#33FFFFFF"));
        return shape;
    }

    /**
     * Rounds the product of the value and the density to whole pixels; for example, 56 at density
     * 2.625 gives 147.
     */
    public static int toDp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    public static Drawable createCardBackground(Context context) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(toDp(context, 16));
        shape.setColor(Color.parseColor("#F20B1A20"));
        shape.setStroke(toDp(context, 1), Color.parseColor("#335A6B"));
        return shape;
    }

    public static TextView createLabel(Context context, String text, float size) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextSize(size);
        label.setTextColor(Color.WHITE);
        return label;
    }

    /**
     * Zero width with weight 1 makes the buttons in a row share its width equally, at a height of
     * 40 dp.
     */
    public static LinearLayout.LayoutParams createWeightedParams(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, toDp(context, 40), 1.0f);
        params.setMargins(toDp(context, 2), toDp(context, 2), toDp(context, 2), toDp(context, 2));
        return params;
    }

    /**
     * Same equal sharing as createWeightedParams, but 48 dp tall with no bottom margin.
     */
    public static LinearLayout.LayoutParams createButtonParams(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, toDp(context, 48), 1.0f);
        params.setMargins(toDp(context, 3), toDp(context, 4), toDp(context, 3), 0);
        return params;
    }

    /** An overlay window of that size at x, y from the top start, not focusable. */
    public static WindowManager.LayoutParams createOverlayParams(int width, int height, int x, int y) {
        // TYPE_APPLICATION_OVERLAY draws over other apps; FLAG_NOT_FOCUSABLE leaves key input with
        // the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Top-start gravity makes x and y offsets from the top-left corner; callers may change the
        // gravity afterwards.
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
        return params;
    }

    /** A chip's place inside the photo overlay that covers frame, from its pixel bounds on screen. */
    public static FrameLayout.LayoutParams createCropParams(RectF frame, List bounds) {
        // Bounds are left, top, right and bottom in screen pixels. For a frame at (40, 200) and
        // bounds [100, 300, 260, 420], the chip is 160 × 120 with margins of 60 and 100.
        int left = ((Number) bounds.get(0)).intValue();
        int top = ((Number) bounds.get(1)).intValue();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(((Number) bounds.get(2)).intValue() - left, ((Number) bounds.get(3)).intValue() - top);
        params.leftMargin = left - Math.round(frame.left);
        params.topMargin = top - Math.round(frame.top);
        return params;
    }

    /** The numbered box of one item on the photo; a tap scrolls the list to it and opens its card. */
    public static FrameLayout createItemChip(BubbleOverlayService service, List palette, ValueHolder chipTap, ValueHolder openCard, List items, Map item, int widthPx) {
        FrameLayout chip = new FrameLayout(service);
        int color = itemColor(item, palette);
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(toDp(service, 4));
        border.setStroke(toDp(service, 2), color);
        chip.setBackground(border);
        // The tag keeps the item's colour so updateResultsSummary can restore the normal stroke
        // after a highlight.
        chip.setTag(color);
        TextView number = new TextView(service);
        number.setText(String.valueOf(itemKey(item)));
        number.setTextColor(Color.WHITE);
        // Chips narrower than 48 dp get the smaller number text.
        number.setTextSize(widthPx < toDp(service, 48) ? 9.0f : 11.0f);
        number.setBackgroundColor(color);
        number.setPadding(toDp(service, 4), 0, toDp(service, 4), 0);
        chip.addView(number, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        Object title = item.get("title");
        chip.setContentDescription("Item " + itemKey(item) + (title instanceof String ? ": " + title : ""));
        chip.setOnClickListener(view -> {
            // Ignores taps on a chip whose item has already left the results; otherwise the
            // chip-tap and open-card actions run in that order.
            if (items.contains(item)) {
                ((Transformer) chipTap.value).invoke(item);
                ((Transformer) openCard.value).invoke(item);
            }
        });
        return chip;
    }

    /** The item's box as fractions of the photo (bbox: left, top, right, bottom), or null. */
    public static List parseBoundingBox(Map item) {
        Object value = item.get("bbox");
        // Only a list of exactly four entries is considered.
        if (!(value instanceof List) || ((List) value).size() != 4) {
            return null;
        }
        Float[] box = new Float[4];
        for (int i = 0; i < 4; i++) {
            Object part = ((List) value).get(i);
            if (!(part instanceof Number)) {
                return null;
            }
            // Each value is clamped to the range 0 to 1; for example, [0.2, -0.1, 0.6, 0.5]
            // becomes [0.2, 0, 0.6, 0.5].
            box[i] = Math.max(0.0f, Math.min(1.0f, ((Number) part).floatValue()));
        }
        // A box with no area is rejected; [0.5, 0, 0.5, 1] gives null because left is not less
        // than right.
        return box[0] < box[2] && box[1] < box[3] ? ArrayUtil.listOf(box) : null;
    }

    public static int itemKey(Map item) {
        Object id = item.get("scan_item_id");
        // A missing or non-numeric id gives 0, so such items share key 0.
        return id instanceof Number ? ((Number) id).intValue() : 0;
    }

    public static int itemColor(Map item, List palette) {
        // floorMod keeps the index in range for negative keys; key −1 with six colours picks index
        // 5. The palette must not be empty.
        return ((Number) palette.get(Math.floorMod(itemKey(item), palette.size()))).intValue();
    }

    public static String formatPrice(Double price) {
        // Always two decimals in UK format; 12.5 gives "£12.50", and null passes through as null.
        return price == null ? null : "£" + String.format(Locale.UK, "%.2f", price);
    }

    /** The url when it is on that host (or one of its subdomains), else null. */
    public static Object matchUrl(Object url, String host) {
        if (!(url instanceof String)) {
            return null;
        }
        String urlHost = Uri.parse((String) url).getHost();
        if (urlHost == null) {
            return null;
        }
        urlHost = urlHost.toLowerCase(Locale.ROOT);
        return urlHost.equals(host) || urlHost.endsWith("." + host) ? url : null;
    }

    /**
     * Returns an empty list when the value is not a list, and skips entries that are not maps.
     */
    public static ArrayList<Map> getMapList(String key, Map item) {
        ArrayList<Map> maps = new ArrayList<>();
        Object value = item.get(key);
        if (value instanceof List) {
            for (Object entry : (List) value) {
                if (entry instanceof Map) {
                    maps.add((Map) entry);
                }
            }
        }
        return maps;
    }

    /** The item's eBay price: suggested_price, else active_price; null when neither is a number. */
    public static Double getAveragePrice(BubbleOverlayService service, Map item) {
        // When suggested_price is present but not a number, active_price is not tried and the
        // result is null.
        Object price = item.get("suggested_price");
        if (price == null) {
            price = item.get("active_price");
        }
        return price instanceof Number ? ((Number) price).doubleValue() : null;
    }

    /** The item's CeX offer as (cash, voucher or null); null when there is no cash offer over 50p. */
    public static PriceEntry resolveCexPrice(Map offers, Map item) {
        // Offers are keyed by the item's integer key from itemKey.
        Object offer = offers.get(itemKey(item));
        if (!(offer instanceof Map)) {
            return null;
        }
        Object cash = ((Map) offer).get("cash_price");
        // The cash value must exceed 0.5; a voucher at or below 0.5 is kept as null rather than
        // dropping the offer.
        if (!(cash instanceof Number) || ((Number) cash).doubleValue() <= 0.5d) {
            return null;
        }
        Object voucher = ((Map) offer).get("voucher_price");
        Double voucherPrice = voucher instanceof Number && ((Number) voucher).doubleValue() > 0.5d ? ((Number) voucher).doubleValue() : null;
        return new PriceEntry(((Number) cash).doubleValue(), voucherPrice);
    }

    /** Where the close target sits while the bubble is dragged: bottom centre, as (x, y). */
    public static PriceEntry getTargetPoint(BubbleOverlayService service, int size, float density) {
        DisplayMetrics metrics = service.getResources().getDisplayMetrics();
        // For example, with a height of 2400 px, a size of 154 and a density of 2.75, y = 2400 −
        // 77 − 132 = 2191.
        return new PriceEntry(metrics.widthPixels / 2.0f, metrics.heightPixels - size / 2.0f - 48.0f * density);
    }

    public static void updateTypeButtons(Button bug, ValueHolder type, Button idea) {
        // Exactly one of the two buttons gets the primary look; any type other than "bug" selects
        // the idea button.
        boolean isBug = "bug".equals(type.value);
        bug.setBackground(buttonBackground(bug.getContext(), isBug));
        bug.setTextColor(isBug ? Color.parseColor("#042F2E") : Color.WHITE);
        idea.setBackground(buttonBackground(idea.getContext(), !isBug));
        idea.setTextColor(isBug ? Color.WHITE : Color.parseColor("#042F2E"));
    }

    /** Removes the open panel (result card, crop editor or feedback form) and forgets the item it was open for. */
    public static void removeResultView(ValueHolder panel, ValueHolder openItem, WindowManager windowManager, BubbleOverlayService service) {
        Object view = panel.value;
        if (view instanceof View) {
            try {
                windowManager.removeView((View) view);
            } catch (RuntimeException ignored) {
                // Already gone.
            }
            // Taking the view out of overlayViews keeps removeStatusViews from trying to remove it
            // again.
            service.overlayViews.remove(view);
        }
        // Both holders are cleared even when no panel was showing.
        panel.value = null;
        openItem.value = null;
    }

    /**
     * Marks each card selected, open and enabled as the state says. Selection mode (a tap selects
     * instead of opening) is on while anything is selected.
     */
    public static void refreshSelection(Map cards, ActionFlag selectionMode, ValueHolder openItem, Set selected, ActionFlag busy) {
        // Recomputed from the selection on every refresh rather than toggled.
        selectionMode.value = !selected.isEmpty();
        for (Object entry : cards.entrySet()) {
            Map.Entry card = (Map.Entry) entry;
            if (card.getValue() instanceof ItemCardView) {
                ((ItemCardView) card.getValue()).setState(selected.contains(card.getKey()), Equality.areEqual(openItem.value, card.getKey()), !busy.value, selectionMode.value);
            }
        }
    }

    /** The summary line, the chips' highlight, the totals and the cards' state. */
    public static void updateResultsSummary(TextView summary, List items, Set selected, int errorCount, int itemsSkipped, ValueHolder totals, Map chipViews, Map cards,
            ActionFlag selectionMode, ValueHolder openItem, ActionFlag busy, ValueHolder highlight, int accent, BubbleOverlayService service) {
        // For example, "3 items · 1 selected · 2 errors"; the error and skip parts appear only
        // when their counts are above zero.
        StringBuilder text = new StringBuilder().append(items.size()).append(items.size() == 1 ? " item" : " items");
        if (!selected.isEmpty()) {
            text.append(" · ").append(selected.size()).append(" selected");
        }
        if (errorCount > 0) {
            text.append(" · ").append(errorCount).append(errorCount == 1 ? " error" : " errors");
        }
        if (itemsSkipped > 0) {
            text.append(" · ").append(itemsSkipped).append(" skipped");
        }
        summary.setText(text.toString());
        for (Object entry : chipViews.entrySet()) {
            Map.Entry chip = (Map.Entry) entry;
            View view = (View) chip.getValue();
            boolean highlighted = Equality.areEqual(highlight.value, chip.getKey());
            // The highlighted chip gets a 3 dp stroke in the accent colour; the others go back to
            // 2 dp in the colour stored in their tag.
            if (view.getBackground() instanceof GradientDrawable && view.getTag() instanceof Integer) {
                ((GradientDrawable) view.getBackground()).setStroke(toDp(service, highlighted ? 3 : 2), highlighted ? accent : (Integer) view.getTag());
            }
            // While anything is selected, unselected chips are dimmed to 60% opacity.
            view.setAlpha(selected.isEmpty() || selected.contains(chip.getKey()) ? 1.0f : 0.6f);
        }
        ((Invokable) totals.value).invoke();
        refreshSelection(cards, selectionMode, openItem, selected, busy);
    }

    /** Asks the scanner for CeX offers of the items that have none yet, while trade-in is on. */
    public static void requestTradeIn(ActionFlag tradeIn, ActionFlag loading, BubbleOverlayService service, ArrayList items, ValueHolder renderList, TextView summary,
            LinkedHashMap offers, LinkedHashSet selected, int errorCount, int itemsSkipped, ValueHolder totals, LinkedHashMap chipViews, LinkedHashMap cards,
            ActionFlag selectionMode, ValueHolder openItem, ActionFlag busy, ValueHolder highlight, int accent) {
        CoachTipController channel = service.methodChannel;
        // Does nothing while trade-in is off, while a request is already loading, or once the
        // engine is gone.
        if (!tradeIn.value || loading.value || channel == null) {
            return;
        }
        ArrayList missing = new ArrayList();
        for (Object item : items) {
            // Only items without an offer yet are sent, so repeated calls do not ask for the same
            // items again.
            if (!offers.containsKey(itemKey((Map) item))) {
                missing.add(item);
            }
        }
        if (missing.isEmpty()) {
            return;
        }
        // Loading is set and the list re-rendered before the call; ScanResultsCallback receives
        // the flag and the render action.
        loading.value = true;
        ((Invokable) renderList.value).invoke();
        channel.invokeMethod("tradeIn", MapUtil.mapOf(new PriceEntry[]{new PriceEntry("scanRequestId", service.scanRequestId), new PriceEntry("items", missing)}),
                new ScanResultsCallback(service, channel, loading, renderList, offers, summary, items, selected, errorCount, itemsSkipped, totals, chipViews, cards,
                        selectionMode, openItem, busy, highlight, accent));
    }

    /**
     * Sends action ("keep" or "delete") for these items to the scanner; KeepResultHandler takes the
     * answer. Bit 22 of defaults leaves openDraft at false: the results stay in the overlay.
     */
    public static void applyAction(ActionFlag busy, BubbleOverlayService service, TextView summary, List items, Map crops, Map cards, ActionFlag selectionMode,
            ValueHolder openItem, Set selected, Map chipViews, ValueHolder highlight, ValueHolder renderList, ValueHolder panel, WindowManager windowManager,
            ValueHolder photoOverlay, int errorCount, int itemsSkipped, ValueHolder totals, int accent, String action, List actionItems, int defaults) {
        if (busy.value) {
            return;
        }
        CoachTipController channel = service.methodChannel;
        if (channel == null) {
            // With the engine released the items cannot be sent, so only the summary changes.
            summary.setText("Scanner connection closed. Scan again to keep these.");
            return;
        }
        // openDraft is true only when bit 22 is clear; the Keep button passes exactly that bit.
        boolean openDraft = (defaults & 4194304) == 0;
        // Busy is set and the cards refreshed before the call, so every card is disabled while the
        // action is pending.
        busy.value = true;
        refreshSelection(cards, selectionMode, openItem, selected, busy);
        int count = actionItems.size();
        summary.setText((action.equals("keep") ? "Keeping " : "Removing ") + count + (count == 1 ? " item…" : " items…"));
        channel.invokeMethod(action, MapUtil.mapOf(new PriceEntry[]{new PriceEntry("scanRequestId", service.scanRequestId), new PriceEntry("items", actionItems),
                new PriceEntry("openDraft", openDraft)}), new KeepResultHandler(service, channel, busy, action, actionItems, summary, openDraft, openDraft, cards,
                selectionMode, openItem, selected, items, chipViews, highlight, panel, photoOverlay, windowManager, renderList, errorCount, itemsSkipped, totals, accent));
    }

    /** Takes one item out of the results; with none left the overlay closes. */
    public static void removeResultItem(Map chipViews, List items, Set selected, ValueHolder highlight, BubbleOverlayService service, ValueHolder photoOverlay,
            ValueHolder panel, ValueHolder openItem, WindowManager windowManager, ValueHolder renderList, TextView summary, int errorCount, int itemsSkipped,
            ValueHolder totals, Map cards, ActionFlag selectionMode, ActionFlag busy, int accent, Map item) {
        // Drops the item from the list, the selection and the photo overlay, and clears the
        // highlight if it pointed at this item.
        items.remove(item);
        selected.remove(item);
        Object chip = chipViews.remove(item);
        if (chip instanceof View && photoOverlay.value instanceof ViewGroup) {
            ((ViewGroup) photoOverlay.value).removeView((View) chip);
        }
        if (Equality.areEqual(highlight.value, item)) {
            highlight.value = null;
        }
        if (Equality.areEqual(openItem.value, item)) {
            removeResultView(panel, openItem, windowManager, service);
        }
        // Removing the last item closes every result window and destroys the engine.
        if (items.isEmpty()) {
            service.removeStatusViews();
            service.releaseHeadlessEngine();
            return;
        }
        ((Invokable) renderList.value).invoke();
        updateResultsSummary(summary, items, selected, errorCount, itemsSkipped, totals, chipViews, cards, selectionMode, openItem, busy, highlight, accent, service);
    }

    /** Ends a crop save that did not go through: the controls come back and the message shows. */
    public static void finishScanUi(ActionFlag busy, Button save, Button cancel, CropOverlayView cropView, TextView status, Map cards, ActionFlag selectionMode,
            ValueHolder openItem, Set selected, String message) {
        // Clears busy and re-enables the save, cancel and crop controls before the cards are
        // refreshed and the message is shown.
        busy.value = false;
        save.setEnabled(true);
        cancel.setEnabled(true);
        cropView.setEnabled(true);
        refreshSelection(cards, selectionMode, openItem, selected, busy);
        status.setText(message);
    }

    /**
     * The card of one item over the results: its eBay price and comps, the candidates to confirm
     * when it needs review, and Adjust crop, Keep and Close.
     */
    public static void showResultCard(Map chipViews, ActionFlag busy, List items, ValueHolder highlight, ActionFlag photoVisible, Map crops, ValueHolder hidePhotoButton,
            BubbleOverlayService service, Map cards, int screenWidth, int screenHeight, ValueHolder panel, ValueHolder photoOverlay, WindowManager windowManager,
            TextView summary, Set selected, int errorCount, int itemsSkipped, ValueHolder totals, Map cropBitmaps, ActionFlag selectionMode, ValueHolder openItem,
            int accent, ValueHolder renderList, ActionFlag tilesVisible, ScrollView scrollView, ValueHolder hideTilesButton, ValueHolder editCrop, Map item, RectF frame,
            List palette, ValueHolder chipTap, ValueHolder openCard) {
        // Any open panel is closed first, so only one card shows at a time.
        removeResultView(panel, openItem, windowManager, service);
        LinearLayout card = new LinearLayout(service);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(toDp(service, 10), toDp(service, 8), toDp(service, 10), toDp(service, 8));
        card.setBackground(createCardBackground(service));
        Object title = item.get("title");
        TextView heading = createLabel(service, itemKey(item) + ". " + (title instanceof String ? title : "Unidentified item"), 14.0f);
        heading.setTypeface(heading.getTypeface(), 1);
        card.addView(heading);
        String price = formatPrice(getAveragePrice(service, item));
        if (price != null) {
            card.addView(createLabel(service, "About " + price + " on eBay", 13.0f));
        }
        // Prefers active_comps and falls back to comps; at most three are listed, one per line.
        ArrayList comps = getMapList("active_comps", item);
        if (comps.isEmpty()) {
            comps = getMapList("comps", item);
        }
        if (!comps.isEmpty()) {
            card.addView(createLabel(service, ViewListUtil.joinToString(ListUtil.take(3, comps), "\n", null, null, new PurchaseEventHandler(1), 30), 12.0f));
        }
        CoachTipController channel = service.methodChannel;
        ArrayList candidates = getMapList("identity_candidates", item);
        // Candidates are offered only while an engine exists; each button keeps the channel that
        // was live when the card was built.
        if (!candidates.isEmpty() && channel != null) {
            card.addView(createLabel(service, "Is it one of these?", 12.0f));
            for (Object entry : ListUtil.take(3, candidates)) {
                Map candidate = (Map) entry;
                Button choose = service.createStyledButton("secondary");
                // The label is the formatter's output for the candidate, trimmed and with its
                // first two characters dropped.
                choose.setText(((String) new PurchaseEventHandler(1).invoke(candidate)).trim().substring(2));
                choose.setOnClickListener(view -> {
                    // Ignores taps while an action is pending or after the engine behind this card
                    // has been replaced or released.
                    if (busy.value || service.methodChannel != channel) {
                        return;
                    }
                    busy.value = true;
                    refreshSelection(cards, selectionMode, openItem, selected, busy);
                    summary.setText("Confirming…");
                    channel.invokeMethod("confirmMatch", MapUtil.mapOf(new PriceEntry[]{new PriceEntry("scanRequestId", service.scanRequestId),
                            new PriceEntry("scanItemId", itemKey(item)), new PriceEntry("candidate", candidate)}), new BubbleMatchConfirmer(service, channel, item, busy,
                            renderList, openCard, summary, items, selected, chipViews, crops, cropBitmaps, highlight, errorCount, itemsSkipped, totals, cards, selectionMode,
                            openItem, accent));
                });
                card.addView(choose);
            }
        }
        LinearLayout row = new LinearLayout(service);
        row.setOrientation(LinearLayout.HORIZONTAL);
        Button adjust = service.createStyledButton("secondary");
        adjust.setText("Adjust crop");
        adjust.setOnClickListener(view -> ((Transformer) editCrop.value).invoke(item));
        row.addView(adjust, createWeightedParams(service));
        Button keep = service.createStyledButton("primary");
        keep.setText("Keep");
        // Sends only this item, with bit 22 set so openDraft is false.
        keep.setOnClickListener(view -> applyAction(busy, service, summary, items, crops, cards, selectionMode, openItem, selected, chipViews, highlight, renderList, panel,
                windowManager, photoOverlay, errorCount, itemsSkipped, totals, accent, "keep", ArrayUtil.listOf(item), 4194304));
        row.addView(keep, createWeightedParams(service));
        Button close = service.createStyledButton("secondary");
        close.setText("Close");
        close.setOnClickListener(view -> {
            removeResultView(panel, openItem, windowManager, service);
            refreshSelection(cards, selectionMode, openItem, selected, busy);
        });
        row.addView(close, createWeightedParams(service));
        card.addView(row);
        // At most 360 dp wide, centred, and 60 dp below the top edge.
        int width = Math.min(toDp(service, 360), screenWidth - toDp(service, 16));
        windowManager.addView(card, createOverlayParams(width, -2, (screenWidth - width) / 2, toDp(service, 60)));
        service.overlayViews.add(card);
        // The panel, open item and highlight are set after the window is added; the summary
        // refresh then marks this card as open and its chip as highlighted.
        panel.value = card;
        openItem.value = item;
        highlight.value = item;
        updateResultsSummary(summary, items, selected, errorCount, itemsSkipped, totals, chipViews, cards, selectionMode, openItem, busy, highlight, accent, service);
    }
}
