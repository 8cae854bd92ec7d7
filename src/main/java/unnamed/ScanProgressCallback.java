/*
 * Handles method calls from the Flutter engine behind a bubble scan. Progress events re-arm the
 * timeout and update the status text, and the first ready event starts the scan. Nothing is acted
 * on unless the bubble is enabled and the service still holds the engine this callback was built
 * for. The handler, timeout task, flags and deadline are shared with the code that built the
 * callback.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.widget.TextView;

import com.belnoren.relist_app.BubbleOverlayService;

import java.util.Locale;

    public final class ScanProgressCallback implements ScanEventListener
        {
            public final BubbleOverlayService service;
            public final FlutterEngine owner;
            /**
             * While its value is true, progress events are ignored and the timeout is left alone.
             */
            public final ActionFlag scanState;
            public final Handler handler;
            public final TimeoutRunnable timeoutTask;
            /**
             * Deadline on the SystemClock.elapsedRealtime clock, in milliseconds; it caps how far
             * each progress event can push the timeout.
             */
            public final long deadlineMillis;
            /**
             * Set on the first ready event so scan is invoked at most once per callback.
             */
            public final ActionFlag readyFlag;
            public final CoachTipController tipController;
            public final String imagePath;
            public final String scanMode;
            public final BubbleScanCallback callback;

            public ScanProgressCallback(BubbleOverlayService bubbleOverlayService, FlutterEngine session, ActionFlag scanState, Handler handler, TimeoutRunnable timeoutRunnable, long deadlineMillis, ActionFlag readyFlag, CoachTipController coachTipController, String imagePath, String scanMode, BubbleScanCallback bubbleScanCallback) { super();
                this.service = bubbleOverlayService;
                this.owner =  session;
                this.scanState = scanState;
                this.handler = handler;
                this.timeoutTask = timeoutRunnable;
                this.deadlineMillis = deadlineMillis;
                this.readyFlag = readyFlag;
                this.tipController = coachTipController;
                this.imagePath = imagePath;
                this.scanMode = scanMode;
                this.callback = bubbleScanCallback;
            }

            @Override public final void onEvent(EditRequest event, final RestorationChannel reply) {
                boolean applies;

                boolean flutterLive = BubbleOverlayService.bubbleEnabled;
                // A null event throws NullPointerException here, before any reply is sent.
                event.getClass();
                // Events from a stale session are acknowledged but otherwise ignored
                if(!BubbleOverlayService.bubbleEnabled || !(this.service.flutterEngine == this.owner)) {
                    reply.restoreValue(null);
                    return;
                }

                if(event.method.equals("progress")) {
                    if(!this.scanState.value) {
                        // Progress counts only when the scan is not flagged and its scanRequestId
                        // equals the service's current id, so updates for an older request are
                        // dropped.
                        applies = Equality.areEqual(event.argument("scanRequestId"), this.service.scanRequestId);
                    }
                    else {
                        applies = false;
                    }

                    if(applies) {
                        // Removing first keeps a single pending timeout; the delay is the time
                        // left to the deadline, floored at 0 and capped at 75000 ms, e.g. 200000
                        // ms left gives 75000, 30000 left gives 30000, a passed deadline gives 0.
                        this.handler.removeCallbacks(this.timeoutTask);
                        long stage1 = this.deadlineMillis - SystemClock.elapsedRealtime();
                        if(stage1 < 0) {
                            stage1 = 0;
                        }

                        this.handler.postDelayed(this.timeoutTask, Math.min(75000, stage1));
                        String  stage = (String)event.argument("stage");
                        if(stage == null) {
                            stage = "";
                        }

                        // Counts may arrive as any Number and are truncated with intValue; a
                        // missing count becomes null.
                        Number completedNum = (Number)event.argument("completed_items");
                        Integer completed;
                        if(completedNum != null) {
                            completed = Integer.valueOf(completedNum.intValue());
                        }
                        else {
                            completed = null;
                        }

                        Number totalNum = (Number)event.argument("total_items");
                        Integer total;
                        if(totalNum != null) {
                            total = Integer.valueOf(totalNum.intValue());
                        }
                        else {
                            total = null;
                        }

                        TextView statusView = this.service.statusText;
                        if(statusView != null) {
                            String progressPercentStr;
                            // Underscores become spaces and the first letter is upper-cased, so
                            // stage image_upload with 3 of 10 items shows Image upload · 3 / 10,
                            // and without both counts shows Image upload…; an empty stage shows
                            // only the ellipsis.
                            stage = stage.replace('_', ' ');
                            stage.getClass();
                            if(stage.length() > 0) {
                                String head = String.valueOf(stage.charAt(0));
                                head.getClass();
                                head = head.toUpperCase(Locale.ROOT);
                                head.getClass();
                                stage = head + stage.substring(1);
                            }

                            if(completed != null && total != null) {
                                progressPercentStr = " \u00b7 " + completed + " / " + total;
                            }
                            else {
                                progressPercentStr = "\u2026";
                            }

                            statusView.setText(stage + progressPercentStr);
                        }
                    }

                    // Progress is acknowledged with null whether or not it applied.
                    reply.restoreValue(null);
                    return;
                }

                if(event.method.equals("ready") && !this.readyFlag.value) {
                    this.readyFlag.value = true;
                    // The reply goes out before the scan call, whose arguments carry the current
                    // request id and the static session values; its result goes to the stored
                    // callback.
                    reply.restoreValue(null);
                    this.tipController.invokeMethod("scan", MapUtil.mapOf(new PriceEntry[]{new PriceEntry("imagePath", this.imagePath), new PriceEntry("scanMode", this.scanMode), new PriceEntry("scanRequestId", this.service.scanRequestId), new PriceEntry("sessionCookie", BubbleOverlayService.activeScanId), new PriceEntry("sessionUserId", BubbleOverlayService.pendingScanTag)}), this.callback);
                    return;
                }

                // Any other method, and each ready after the first, is answered with flush rather
                // than a null value.
                reply.flush();
            }
        }
