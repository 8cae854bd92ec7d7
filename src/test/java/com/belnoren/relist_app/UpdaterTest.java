/*
 * Exercises the self-updater end to end: the relist_engine/updater channel on MainActivity, the
 * download-complete receiver, the install activity, and the background-work foreground service.
 * Channel tests send JSON through the Driver and read either the reply map or the UPDATE_FAILED
 * message from the last output line. Robolectric's download manager stands in for real downloads,
 * so tests mark a request successful and write the APK file themselves. The background-work test
 * builds the service directly and checks its notification, wake lock and running flag across start
 * and destroy.
 */
package com.belnoren.relist_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.PowerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** The self-updater through MainActivity's relist_engine/updater channel, its receiver and activity, and the background-work service. */
@RunWith(RobolectricTestRunner.class)
public class UpdaterTest {
    /**
     * Matches the URL form the updater accepts: https, this download path, and no user info.
     */
    private static final String URL = "https://updates.example.com/download/app.apk";
    private final Application app = RuntimeEnvironment.getApplication();
    private Driver driver;

    @Before
    public void launch() throws Exception {
        driver = new Driver();
        driver.start();
    }

    /**
     * Runs one updater call and returns the newest reply once posted work has finished.
     */
    private Object call(String method, String json) throws Exception {
        driver.exec("call relist_engine/updater " + method + " " + json);
        driver.idle();
        return driver.replies.get(driver.replies.size() - 1);
    }

    private Object enqueue(long versionCode, long size, String url, String sha) throws Exception {
        return call("enqueueDownload", "{\"versionCode\": " + versionCode + ", \"size\": " + size + ", \"url\": \"" + url + "\", \"sha256\": \"" + sha + "\"}");
    }

    /**
     * Takes the text after the "UPDATE_FAILED " marker in the last output line; it assumes that
     * line holds an updater error.
     */
    private String lastMessage() {
        String line = driver.out.get(driver.out.size() - 1);
        return line.substring(line.indexOf("UPDATE_FAILED ") + "UPDATE_FAILED ".length());
    }

    private ShadowDownloadManager downloads() {
        return shadowOf(app.getSystemService(DownloadManager.class));
    }

    @Test
    public void freshInstallIsIdle() throws Exception {
        assertEquals(Map.of("state", "idle"), call("getDownloadStatus", "null"));
    }

    @Test
    public void enqueueRefusesBadInputAndEnqueuesTheSameBuildOnce() throws Exception {
        // Refused in turn: a plain http scheme, a different path, and credentials in the
        // authority.
        for (String url : new String[]{"http://updates.example.com/download/app.apk", "https://updates.example.com/other.apk", "https://me@updates.example.com/download/app.apk"}) {
            enqueue(5, 1000, url, "");
            assertEquals(url, "Invalid update URL", lastMessage());
        }
        // A size of 0, a size of 2^30 + 1, and a four-character hash are each rejected before
        // anything is enqueued.
        for (Object[] metadata : new Object[][]{{0L, ""}, {1073741825L, ""}, {1000L, "ab12"}}) {
            enqueue(5, (Long) metadata[0], URL, (String) metadata[1]);
            assertEquals("Invalid update metadata", lastMessage());
        }
        // Version code 0 is not newer than the installed build.
        enqueue(0, 1000, URL, "");
        assertEquals("Update is not newer", lastMessage());

        Map<?, ?> status = (Map<?, ?>) enqueue(5, 1000, URL, "");
        // Map.equals compares element types, so code, downloaded and total must be Long and reason
        // an Integer for the status to match.
        assertEquals(Map.of("state", "running", "code", 5L, "downloaded", 0L, "total", 1000L, "reason", 0), status);
        assertEquals(1, downloads().getRequestCount());
        // Enqueueing the same build again returns the running status without a second download
        // request.
        assertEquals(status, enqueue(5, 1000, URL, ""));
        assertEquals(1, downloads().getRequestCount());
    }

    @Test
    public void resetRemovesTheDownloadAndItsNotification() throws Exception {
        enqueue(5, 1000, URL, "");
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The notification is posted by hand under the updater's id so the test can see that reset
        // cancels it.
        notifications.notify(5201, new Notification());
        call("resetDownload", "null");
        assertEquals(0, downloads().getRequestCount());
        assertNull(shadowOf(notifications).getNotification(5201));
        assertEquals(Map.of("state", "idle"), call("getDownloadStatus", "null"));
    }

    @Test
    public void installNeedsACompleteDownloadWithTheStoredHash() throws Exception {
        // With nothing downloaded, the install intent is refused outright.
        call("getInstallIntent", "null");
        assertEquals("Download is not complete", lastMessage());

        enqueue(5, 4, URL, "");
        // Fetches the enqueued request by the id the downloader stored in its preferences, so its
        // status can be set to successful.
        DownloadManager.Request request = downloads().getRequest(new unnamed.UpdateDownloader(app).prefs.getLong("", -1));
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "relist-pending.apk");
        // Four bytes match the declared size of 4, leaving the hash check as the only thing that
        // can reject the file.
        Files.write(apk.toPath(), new byte[]{1, 2, 3, 4});
        call("getInstallIntent", "null");
        // A size match alone is not enough: the file must also pass the integrity check before an
        // install intent is built.
        assertEquals("Update integrity check failed. Cancel and download again.", lastMessage());
    }

    @Test
    public void receiverPostsNothingForADownloadItDoesNotHold() throws Exception {
        enqueue(5, 1000, URL, "");
        // For a completion broadcast with an id the updater does not hold, no notification is
        // posted.
        driver.exec("start UpdateDownloadReceiver android.intent.action.DOWNLOAD_COMPLETE {\"extra_download_id\": 1}");
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void installActivityRunsTheInstallCheckAndFinishes() throws Exception {
        // With no finished download the install check fails, so the activity finishes without
        // launching an installer.
        driver.exec("start UpdateInstallActivity");
        driver.idle();
        assertTrue(driver.out.contains("activity finished UpdateInstallActivity"));
        assertTrue(driver.startedActivities.isEmpty());
    }

    @Test
    public void backgroundWorkGoesForegroundWithProgressAndHoldsItsWakeLock() {
        // Title, text, done and total feed the foreground notification; done 1 of total 3 becomes
        // its progress bar.
        Intent intent = new Intent(app, BackgroundWorkService.class).putExtra("title", "Uploading").putExtra("text", "3 photos")
                .putExtra("done", 1).putExtra("total", 3);
        ServiceController<BackgroundWorkService> controller = Robolectric.buildService(BackgroundWorkService.class, intent).create().startCommand(0, 1);
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals(7351, shadowOf(controller.get()).getLastForegroundNotificationId());
        assertEquals("Uploading", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(1, notification.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals(3, notification.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        // The notification is ongoing so it cannot be swiped away while the work runs.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        assertTrue(BackgroundWorkService.running);

        // A later start without extras replaces the notification and falls back to the default
        // title.
        controller.withIntent(new Intent(app, BackgroundWorkService.class)).startCommand(0, 2);
        assertEquals("Working in the background", shadowOf(controller.get()).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
        // Destroy must release the wake lock and clear the static running flag, or the device
        // would stay awake after the work ends.
        controller.destroy();
        assertFalse(lock.isHeld());
        assertFalse(BackgroundWorkService.running);
    }
}
