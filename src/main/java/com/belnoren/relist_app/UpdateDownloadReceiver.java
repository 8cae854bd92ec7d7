/*
 * Handles the system download-complete broadcast. When the finished download is the one
 * UpdateDownloader saved and its status reads ready, the receiver posts a notification that opens
 * UpdateInstallActivity. Other downloads, and updates not yet ready, pass without any effect.
 */
package com.belnoren.relist_app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import unnamed.ChannelFactory;
import unnamed.Equality;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import unnamed.UpdateDownloader;

public final class UpdateDownloadReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        if (Equality.areEqual(intent.getAction(), "android.intent.action.DOWNLOAD_COMPLETE")) {
            UpdateDownloader updateDownloader = new UpdateDownloader(context);
            // The broadcast's download id must equal the id saved in the downloader's preferences.
            // Both sides default to -1, so a broadcast without an id matches only when no id is
            // saved, and the state check then decides.
            if (intent.getLongExtra("extra_download_id", -1L) == updateDownloader.prefs.getLong("id", -1L) && Equality.areEqual(updateDownloader.getDownloadStatus().get("state"), "ready")) {
                NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                // Notification channels exist only from Android 8 (O). Creating a channel that
                // already exists does not make a second one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationHelper.init();
                    notificationManager.createNotificationChannel(ChannelFactory.updatesChannel());
                }
                // 5201 serves as both the PendingIntent request code and the notification id.
                // FLAG_AUTO_CANCEL removes the notification once it is tapped.
                PendingIntent pendingIntentActivity = PendingIntent.getActivity(context, 5201, new Intent(context, UpdateInstallActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                NotificationBuilder notificationBuilder = new NotificationBuilder(context, "relist_updates");
                notificationBuilder.notification.icon = android.R.drawable.stat_sys_download_done;
                notificationBuilder.title = NotificationBuilder.textOf("Foragic update downloaded");
                notificationBuilder.text = NotificationBuilder.textOf("Tap to verify and open Android's installer");
                notificationBuilder.contentIntent = pendingIntentActivity;
                notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                Notification notificationBuild = notificationBuilder.build();
                notificationBuild.getClass();
                // A SecurityException from notify is swallowed, so the receiver still returns
                // normally.
                try {
                    notificationManager.notify(5201, notificationBuild);
                } catch (SecurityException ignored) {
                }
            }
        }
    }
}
