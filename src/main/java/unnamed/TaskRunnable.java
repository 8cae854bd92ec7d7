/*
 * Wraps one deferred action in a Runnable: a kind code plus three untyped argument slots fixed at
 * construction. run() switches on the kind, casts the slots and calls the matching private method.
 * Kinds 0 to 16 have their own cases, and every other value falls to the default, which forwards a
 * WebView resource request. Several constructors fix the kind themselves, but the general one
 * trusts the caller, so slot types must match the kind or run() fails with ClassCastException.
 * Many actions report their outcome through callbacks, a main-thread Handler or the activity's UI
 * thread.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the method run() calls; any value outside 0 to 16 selects the requestLoading
     * forwarder.
     */
    public final int kind;
    /**
     * Slot types depend on kind; run() casts the first, second and third slots to the selected
     * method's parameters in that order.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Fixes kind 8, so run() passes these to the ServiceHolder variant of process.
     */
    public TaskRunnable(ServiceHolder serviceHolder, RequestData requestData, ResultCallback resultCallback) {
        this.kind = 8;
        Map map = Collections.EMPTY_MAP;
        this.firstArg = serviceHolder;
        this.secondArg = requestData;
        this.thirdArg = resultCallback;
    }

    /**
     * Stores handler, metadata and obj under the caller's kind. Only kinds 1 and 2 read a
     * ResponseHandler from the first slot, and they cast obj to ResultData or ResponseError
     * respectively.
     */
    public TaskRunnable(ResponseHandler responseHandler, ResponseUtils responseUtils, RequestMetadata requestMetadata, Object obj, int kind) {
        this.kind = kind;
        this.firstArg = responseHandler;
        this.secondArg = requestMetadata;
        this.thirdArg = obj;
    }

    /**
     * Fixes kind 5 for scheduleEvent, with the event data in the third slot.
     */
    public TaskRunnable(TransportManager transportManager, TransportRequest transportRequest, TransportOptions transportOptions, EventData eventData) {
        this.kind = 5;
        this.firstArg = transportManager;
        this.secondArg = transportRequest;
        this.thirdArg = eventData;
    }

    /**
     * Fixes kind 7, so run() passes these to the ScheduledTask variant of process.
     */
    public TaskRunnable(ScheduledTask scheduledTask, RequestData requestData, ResultCallback resultCallback) {
        this.kind = 7;
        Map map = Collections.EMPTY_MAP;
        this.firstArg = scheduledTask;
        this.secondArg = requestData;
        this.thirdArg = resultCallback;
    }

    /**
     * The caller picks the kind and must supply slot objects of the types that kind's case casts
     * to; for example, kind 4 needs an ImageView, a String tag and a Bitmap.
     */
    public TaskRunnable(int kind, Object obj, Object obj2, Object obj3) {
        this.kind = kind;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
    }

    /**
     * An error wins: when th is non-null the listener gets only onError and the list is ignored,
     * even if it is non-empty; otherwise the list is passed to onResult unchecked.
     */
    private void deliverResult(Throwable th, EventAccumulator eventAccumulator, List list) {
        if (th != null) {
            eventAccumulator.listener.onError(th);
        } else {
            eventAccumulator.listener.onResult(list);
        }
    }

    /**
     * Converts the request metadata with ResponseUtils.from before handing it to the handler
     * together with the result; sendFailure does the same for errors.
     */
    private void sendResponse(ResponseHandler responseHandler, RequestMetadata requestMetadata, ResultData resultData) {
        responseHandler.onResponse(ResponseUtils.from(requestMetadata), resultData);
    }

    private void sendFailure(ResponseHandler responseHandler, RequestMetadata requestMetadata, ResponseError responseError) {
        responseHandler.onFailure(ResponseUtils.from(requestMetadata), responseError);
    }

    /**
     * Scans the list in order and notifies only the first holder whose id equals str, so later
     * holders with the same id are skipped; for ids [a, b, b] and str b, only index 1 is notified.
     * No match, or a match without an observer, does nothing, and an IllegalArgumentException from
     * the lookup or the observer is swallowed.
     */
    private void notifyMatchingItem(ArrayList arrayList, ListenerData listenerData, String str) {
        ItemSource itemSource = null;
        try {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ItemHolder itemHolder = (ItemHolder) arrayList.get(i);
                if (Equality.areEqual(itemHolder.getId(), str)) {
                    itemSource = itemHolder;
                    break;
                }
            }
            if (itemSource != null) {
                ItemObserver itemObserver = itemSource.getObserver();
                if (itemObserver != null) {
                    itemObserver.onData(listenerData);
                }
            }
        } catch (IllegalArgumentException unused) {
        }
    }

    private void applyBitmap(ImageView imageView, String str, Bitmap bitmap) {
        // Only apply when the view still waits for this image
        if (Equality.areEqual(imageView.getTag(), str)) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * An unknown backend name only logs a warning and returns, so the event is dropped. Otherwise
     * the backend decorates the event, and a TransportTask carrying the decorated data runs inside
     * the manager's guard critical section. Any exception on this path is logged as a warning and
     * not propagated.
     */
    private void scheduleEvent(TransportManager transportManager, TransportRequest transportRequest, EventData eventData) {
        String backendName = transportRequest.backendName;
        Logger logger = TransportManager.LOGGER;
        try {
            TransportBackend backend = transportManager.backends.get(backendName);
            if (backend == null) {
                String str = "Transport backend '" + backendName + "' is not registered";
                logger.warning(str);
                new IllegalArgumentException(str);
                return;
            }
            // The backend must be an EventBackend; any other type throws ClassCastException, which
            // the catch below logs.
            EventData eventData2 = ((EventBackend) backend).decorate(eventData);
            transportManager.guard.runCriticalSection(new TransportTask(0, transportManager, transportRequest, eventData2));
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
        }
    }

    /**
     * The choice is made when run() executes, not at construction: the first runnable runs when
     * active is set, otherwise the second, and exactly one of them runs.
     */
    private void runEither(ScheduledTask scheduledTask, Runnable runnable, Runnable runnable2) {
        if (scheduledTask.active) {
            runnable.run();
        } else {
            runnable2.run();
        }
    }

    /**
     * Same selection as the ScheduledTask variant, keyed on the ServiceHolder's active flag.
     */
    private void runEither(ServiceHolder serviceHolder, Runnable runnable, Runnable runnable2) {
        if (serviceHolder.active) {
            runnable.run();
        } else {
            runnable2.run();
        }
    }

    /**
     * Hands the request to the delegate and completes the callback with a null result on success.
     * A RuntimeException goes to setException instead, while other throwables such as Errors
     * propagate out of run().
     */
    private void process(ScheduledTask scheduledTask, RequestData requestData, ResultCallback resultCallback) {
        Map map = Collections.EMPTY_MAP;
        try {
            scheduledTask.delegate.process(requestData);
            resultCallback.setResult(null);
        } catch (RuntimeException e) {
            resultCallback.setException(e);
        }
    }

    /**
     * Identical to the ScheduledTask variant but uses the ServiceHolder's delegate.
     */
    private void process(ServiceHolder serviceHolder, RequestData requestData, ResultCallback resultCallback) {
        Map map = Collections.EMPTY_MAP;
        try {
            serviceHolder.delegate.process(requestData);
            resultCallback.setResult(null);
        } catch (RuntimeException e) {
            resultCallback.setException(e);
        }
    }

    /**
     * Creates the font config from the initializer's context, hands the executor to its loader,
     * and starts loading with a LoaderCallback bound to the same callback and executor. A missing
     * config throws into the local catch, so it is reported like a load failure: onFailed is
     * called and the executor is shut down.
     */
    private void loadEmojiMetadata(EmojiInitializer emojiInitializer, InitCallback initCallback, ThreadPoolExecutor threadPoolExecutor) {
        try {
            EmojiConfig config = EmojiConfigFactory.create(emojiInitializer.context);
            if (config == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            FontMetadataLoader loader = (FontMetadataLoader) config.loader;
            // The executor is assigned while holding the loader's lock and before load() is
            // called; a loader that is not a FontMetadataLoader fails the cast and also lands in
            // the catch.
            synchronized (loader.lock) {
                loader.executor = threadPoolExecutor;
            }
            config.loader.load(new LoaderCallback(initCallback, threadPoolExecutor));
        } catch (Throwable th) {
            initCallback.onFailed(th);
            threadPoolExecutor.shutdown();
        }
    }

    /**
     * Does nothing when no coach-tip controller is attached; otherwise it forwards the name and
     * payload with a null third argument.
     */
    private void showCoachTip(MessageSender messageSender, String str, Serializable serializable) {
        CoachTipController coachTipController = messageSender.coachTipController;
        if (coachTipController != null) {
            coachTipController.invokeMethod(str, serializable, null);
        }
    }

    /**
     * Copies each file into a Pictures subfolder through the content resolver, then posts the
     * completed count to the main handler.
     */
    private void saveToPhotos(PhotoEditBridge photoEditBridge, ArrayList arrayList, RestorationChannel restorationChannel) {
        Handler handler = photoEditBridge.mainHandler;
        try {
            ContentResolver contentResolver = photoEditBridge.context.getContentResolver();
            // Counts entries completed so far; it supplies the numeric part of each display name
            // and is posted after the loop.
            TouchState touchState = new TouchState();
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                File file = (File) arrayList.get(i);
                String name = file.getName();
                // Only a .png suffix selects PNG naming and MIME type; every other name is saved
                // as .jpg with image/jpeg. For example, at time T after two earlier saves,
                // cover.png becomes the fixed prefix plus _T_2.png.
                boolean b = StringUtil.endsWith(name, ".png", true);
                ContentValues contentValues = new ContentValues();
                long currentTimeMillis = System.currentTimeMillis();
                int i2 = touchState.value;
                String str;
                if (b) {
                    str = ".png";
                } else {
                    str = ".jpg";
                }
                contentValues.put("_display_name", "Foragic_" + currentTimeMillis + "_" + i2 + str);
                String str2 = "image/jpeg";
                if (b) {
                    str2 = "image/png";
                }
                contentValues.put("mime_type", str2);
                contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/Foragic");
                // A pending row stays hidden from other apps while its bytes are being written.
                contentValues.put("is_pending", 1);
                Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // A failed insert skips the file without advancing the counter, so later names and
                // the posted count reflect completed entries only.
                if (insert == null) {
                    continue;
                }
                OutputStream openOutputStream = contentResolver.openOutputStream(insert);
                // A null output stream still publishes the entry and advances the counter.
                if (openOutputStream != null) {
                    // When copying throws, Closeables.closeFinally closes each stream and the
                    // throwable is rethrown; on success the input is closed before the output.
                    try {
                        FileInputStream fileInputStream = new FileInputStream(file);
                        try {
                            StreamUtil.copy(fileInputStream, openOutputStream);
                        } catch (Throwable th) {
                            Closeables.closeFinally(fileInputStream, th);
                            throw th;
                        }
                        fileInputStream.close();
                    } catch (Throwable th2) {
                        Closeables.closeFinally(openOutputStream, th2);
                        throw th2;
                    }
                    openOutputStream.close();
                }
                // Publish the entry once writing is done
                contentValues.clear();
                contentValues.put("is_pending", 0);
                contentResolver.update(insert, contentValues, null, null);
                touchState.value++;
            }
            // This point is reached only after the loop finishes; any throwable stops the loop,
            // leaves earlier entries published, is logged, and is sent to the channel through
            // FailureTask instead.
            handler.post(new MainThreadTask(restorationChannel, touchState, 14));
        } catch (Throwable th3) {
            Log.e("PhotoEditBridge", "saveToPhotos failed", th3);
            handler.post(new FailureTask(restorationChannel, th3, 1));
        }
    }

    /**
     * Prunes stale working files, then runs the requested method on the image at the required path
     * argument and posts the resulting File to the main handler.
     */
    private void editPhoto(PhotoEditBridge photoEditBridge, EditRequest editRequest, RestorationChannel restorationChannel) {
        Handler handler = photoEditBridge.mainHandler;
        try {
            File[] listFiles = photoEditBridge.editDir.listFiles();
            // A null listing, for example when the edit directory does not exist, skips pruning.
            if (listFiles != null) {
                // Drop working files older than one day
                List<File> arrayList = new ArrayList<>();
                for (File file : listFiles) {
                    if (System.currentTimeMillis() - file.lastModified() > 86400000L) {
                        arrayList.add(file);
                    }
                }
                // Deletion runs after the scan, and the results of delete() are ignored.
                for (File file : arrayList) {
                    file.delete();
                }
            }
            Object argument = editRequest.argument("path");
            // A missing path throws here and is caught by the Exception branch below, so the
            // channel receives an ExceptionTask.
            if (argument == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            String str = (String) argument;
            String str2 = editRequest.method;
            File result;
            // cutout uses the request's model argument and defaults to small; prepareOriginal
            // reloads the image and saves it with true; every other method name goes to
            // applyShadow with the whole request.
            if (str2.equals("cutout")) {
                String str3 = (String) editRequest.argument("model");
                result = photoEditBridge.removeBackground(str, str3 == null ? "small" : str3);
            } else {
                result = str2.equals("prepareOriginal")
                        ? photoEditBridge.saveBitmap(PhotoEditBridge.loadImage(str), true)
                        : photoEditBridge.applyShadow(str, editRequest);
            }
            handler.post(new MainThreadTask(restorationChannel, result, 15));
        } catch (Exception e) {
            handler.post(new ExceptionTask(restorationChannel, e));
        } catch (OutOfMemoryError unused) {
            handler.post(new EditFailureTask(restorationChannel, 0));
        } catch (Throwable th) {
            Log.e("PhotoEditBridge", "photo edit failed: ".concat(editRequest.method), th);
            handler.post(new EditFailureTask(restorationChannel, 1));
        }
    }

    /**
     * Runs the invokable on the calling thread, then reports on the activity's UI thread, the
     * result with 17 or a thrown Exception with 18; an Error is not caught and escapes run().
     */
    private void invokeOnUiThread(Invokable invokable, ActivityHolder activityHolder, RestorationChannel bubbleScanListener) {
        Activity activity = (Activity) activityHolder.activity;
        try {
            Object result = invokable.invoke();
            activity.runOnUiThread(new MainThreadTask(bubbleScanListener, result, 17));
        } catch (Exception e) {
            activity.runOnUiThread(new MainThreadTask(bubbleScanListener, e, 18));
        }
    }

    /**
     * Forwards the request over the registrar's messenger only when the holder is registered with
     * the instance manager; otherwise it builds a missing-instance error and returns without
     * sending. The message is the list of holder, view and request, encoded with the registrar's
     * codec on a channel named after the callback, and the reply goes to a ReplyHandler wrapping a
     * fresh ReplyCallback.
     */
    private void onReceivedClientCertRequest(WebViewHolder webViewHolder, WebView webView, ClientCertRequest clientCertRequest) {
        WebViewClientHolder webViewClientHolder = webViewHolder.clientApi;
        ReplyCallback replyCallback = new ReplyCallback(18);
        InstanceHolder instanceHolder = webViewClientHolder.registrar;
        if (!((InstanceRegistry) instanceHolder.instances).containsInstance(webViewHolder)) {
            new ChannelError("missing-instance-error", "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.", "");
            return;
        }
        DartExecutor messenger = (DartExecutor) instanceHolder.messenger;
        ChannelCodec codec = instanceHolder.getCodec();
        new ReplyChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest", codec, null, 3).send(ArrayUtil.listOf(webViewHolder, webView, clientCertRequest), new ReplyHandler(15, replyCallback));
    }

    /**
     * Same registration check and message shape as the certificate callback, on the requestLoading
     * channel with a ReplyHandler built from 16.
     */
    private void requestLoading(WebViewHolder webViewHolder, WebView webView, WebResourceRequest webResourceRequest) {
        WebViewClientHolder webViewClientHolder = webViewHolder.clientApi;
        ReplyCallback replyCallback = new ReplyCallback(18);
        InstanceHolder instanceHolder = webViewClientHolder.registrar;
        if (!((InstanceRegistry) instanceHolder.instances).containsInstance(webViewHolder)) {
            new ChannelError("missing-instance-error", "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.", "");
            return;
        }
        DartExecutor messenger = (DartExecutor) instanceHolder.messenger;
        ChannelCodec codec = instanceHolder.getCodec();
        new ReplyChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", codec, null, 3).send(ArrayUtil.listOf(webViewHolder, webView, webResourceRequest), new ReplyHandler(16, replyCallback));
    }

    @Override
    public final void run() {
        // Each case casts the slots to its method's parameter types, so a mismatch throws
        // ClassCastException before the method runs.
        switch (this.kind) {
            case 0:
                deliverResult((Throwable) this.firstArg, (EventAccumulator) this.secondArg, (List) this.thirdArg);
                return;
            case 1:
                sendResponse((ResponseHandler) this.firstArg, (RequestMetadata) this.secondArg, (ResultData) this.thirdArg);
                return;
            case 2:
                sendFailure((ResponseHandler) this.firstArg, (RequestMetadata) this.secondArg, (ResponseError) this.thirdArg);
                return;
            case 3:
                notifyMatchingItem((ArrayList) this.firstArg, (ListenerData) this.secondArg, (String) this.thirdArg);
                return;
            case 4:
                applyBitmap((ImageView) this.firstArg, (String) this.secondArg, (Bitmap) this.thirdArg);
                return;
            case 5:
                scheduleEvent((TransportManager) this.firstArg, (TransportRequest) this.secondArg, (EventData) this.thirdArg);
                return;
            case 6:
                runEither((ScheduledTask) this.firstArg, (Runnable) this.secondArg, (Runnable) this.thirdArg);
                return;
            case 7:
                process((ScheduledTask) this.firstArg, (RequestData) this.secondArg, (ResultCallback) this.thirdArg);
                return;
            case 8:
                process((ServiceHolder) this.firstArg, (RequestData) this.secondArg, (ResultCallback) this.thirdArg);
                return;
            case 9:
                runEither((ServiceHolder) this.firstArg, (Runnable) this.secondArg, (Runnable) this.thirdArg);
                return;
            case 10:
                loadEmojiMetadata((EmojiInitializer) this.firstArg, (InitCallback) this.secondArg, (ThreadPoolExecutor) this.thirdArg);
                return;
            case 11:
                showCoachTip((MessageSender) this.firstArg, (String) this.secondArg, (Serializable) this.thirdArg);
                return;
            case 12:
                saveToPhotos((PhotoEditBridge) this.firstArg, (ArrayList) this.secondArg, (RestorationChannel) this.thirdArg);
                return;
            case 13:
                editPhoto((PhotoEditBridge) this.firstArg, (EditRequest) this.secondArg, (RestorationChannel) this.thirdArg);
                return;
            case 14:
                invokeOnUiThread((Invokable) this.firstArg, (ActivityHolder) this.secondArg, (RestorationChannel) this.thirdArg);
                return;
            case 15:
                ((EventDispatcher) this.firstArg).dispatch((ChannelEvent) this.secondArg, (Map.Entry) this.thirdArg);
                return;
            case 16:
                onReceivedClientCertRequest((WebViewHolder) this.firstArg, (WebView) this.secondArg, (ClientCertRequest) this.thirdArg);
                return;
            // Every kind outside 0 to 16, including negative values, lands here.
            default:
                requestLoading((WebViewHolder) this.firstArg, (WebView) this.secondArg, (WebResourceRequest) this.thirdArg);
                return;
        }
    }
}
