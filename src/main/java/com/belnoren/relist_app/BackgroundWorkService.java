/*
 * Keeps the app alive for background work as a foreground service with a notification built from
 * the start intent and a partial wake lock. Each start command rebuilds the notification, so
 * callers update the text or progress by starting the service again. The static running flag tells
 * other code whether the service is up, and onDestroy clears it and releases the wake lock.
 */
package com.belnoren.relist_app;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import unnamed.ForegroundNotifier;
import unnamed.WorkNotifications;

public final class BackgroundWorkService extends Service {

    public PowerManager.WakeLock wakeLock;
    /**
     * Volatile so a read from any thread sees the latest value written by onStartCommand or
     * onDestroy.
     */
    public static volatile boolean running = false;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        running = false;
        PowerManager.WakeLock wakeLock = this.wakeLock;
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        this.wakeLock = null;
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        // A null intent and a missing extra both fall back to defaults: the title to a fixed
        // phrase, the text to empty, and done and total to 0.
        String stringExtra = intent != null ? intent.getStringExtra("title") : null;
        if (stringExtra == null) {
            stringExtra = "Working in the background";
        }
        String stringExtra2 = intent != null ? intent.getStringExtra("text") : null;
        if (stringExtra2 == null) {
            stringExtra2 = "";
        }
        Notification notificationBuild = WorkNotifications.build(this, stringExtra, stringExtra2, intent != null ? intent.getIntExtra("done", 0) : 0, intent != null ? intent.getIntExtra("total", 0) : 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundNotifier.start(this, notificationBuild);
        } else {
            startForeground(7351, notificationBuild);
        }
        running = true;
        // The lock is created only once per service instance, so repeated progress updates do not
        // stack locks. The timeout of 3,600,000 ms lets the system drop it after one hour even if
        // onDestroy never runs.
        if (this.wakeLock == null) {
            Object systemService = getSystemService("power");
            systemService.getClass();
            PowerManager.WakeLock wakeLockNewWakeLock = ((PowerManager) systemService).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "foragic:background_work");
            wakeLockNewWakeLock.acquire(3600000L);
            this.wakeLock = wakeLockNewWakeLock;
        }
        return START_NOT_STICKY;
    }
}
