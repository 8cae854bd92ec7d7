/*
 * Asks the user for screen-capture consent and passes the answer to BubbleOverlayService as a
 * CAPTURE_RESULT intent carrying the caller's capture_request extra. The result is only stored in
 * onActivityResult and is sent from onDestroy, so each finished activity reports once. That
 * includes a cancelled result when the dialog closes without an answer, and nothing is sent while
 * the bubble is turned off.
 */
package com.belnoren.relist_app;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjectionConfig;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;

import unnamed.NotificationHelper;

public final class BubbleCaptureActivity extends Activity {

    public final int requestCode = 4202;
    public Intent pendingOverlayIntent;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for other request codes leave pendingOverlayIntent null, so onDestroy reports
        // them as cancelled.
        if (requestCode != this.requestCode) {
            return;
        }
        Intent intent2 = new Intent(this, BubbleOverlayService.class);
        intent2.setAction("com.belnoren.relist_app.bubble.CAPTURE_RESULT");
        intent2.putExtra("capture_request", getIntent().getStringExtra("capture_request"));
        intent2.putExtra("result_code", resultCode);
        if (intent != null) {
            intent2.putExtra("result_data", intent);
        }
        this.pendingOverlayIntent = intent2;
        // Finishing leads to onDestroy, where the stored intent is sent, and passing 0, 0 turns
        // off the closing animation.
        finishAndRemoveTask();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A saved state means this is a recreation after consent was already requested, so the
        // dialog is not opened a second time.
        if (bundle != null) {
            return;
        }
        Object systemService = getSystemService("media_projection");
        systemService.getClass();
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) systemService;
        startActivityForResult(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? mediaProjectionManager.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay()) : mediaProjectionManager.createScreenCaptureIntent(), this.requestCode);
    }

    @Override
    public final void onDestroy() {
        Intent intent;
        super.onDestroy();
        // A configuration change destroys and recreates the activity, so sending here would report
        // before the user had answered.
        if (isChangingConfigurations()) {
            return;
        }
        Intent intent2 = this.pendingOverlayIntent;
        if (intent2 == null) {
            // Report a cancelled capture when no result arrived.
            intent = new Intent(this, BubbleOverlayService.class);
            intent.setAction("com.belnoren.relist_app.bubble.CAPTURE_RESULT");
            intent.putExtra("capture_request", getIntent().getStringExtra("capture_request"));
            intent.putExtra("result_code", Activity.RESULT_CANCELED);
        } else {
            intent = intent2;
        }
        if (BubbleOverlayService.bubbleEnabled) {
            NotificationHelper.startService(this, intent);
        }
    }
}
