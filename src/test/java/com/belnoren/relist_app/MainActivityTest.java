/*
 * Drives MainActivity's platform channels through the Driver the way the running app would, one
 * scenario per test, and checks the replies, launched intents, files and service state that come
 * back. Each test gets a fresh Driver from launch, then sends "call", "result" and "start"
 * commands as text and reads the outcomes from driver.replies and driver.out. The call helper runs
 * a command, lets the posted work finish, then takes the last reply. Native graphics mode is
 * needed because the tests encode real JPEG and PNG files and inspect pixel colours after the app
 * has processed them.
 */
package com.belnoren.relist_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The app's jobs, run through MainActivity's channels as the driver runs them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Driver driver;

    @Before
    public void launch() throws Exception {
        driver = new Driver();
        driver.start();
    }

    /**
     * Sends one channel call, then idles so any background result is posted into replies before
     * the newest reply is read; without idle, an asynchronous method would return the previous
     * test step's reply.
     */
    private Object call(String channel, String method, String json) throws Exception {
        driver.exec("call " + channel + " " + method + " " + json);
        driver.idle();
        return driver.replies.get(driver.replies.size() - 1);
    }

    private static Intent last(List<Intent> intents) {
        return intents.get(intents.size() - 1);
    }

    /**
     * Writes a test photo whose middle half is white on a dark-grey (JPEG) or transparent (PNG)
     * background. For 400x200 the white block covers x 100 to 299 and y 50 to 149, so pixel
     * (200,100) is white and (5,5) is background.
     */
    private File image(File file, int width, int height, boolean png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(png ? Color.TRANSPARENT : Color.DKGRAY);
        bitmap.eraseColor(png ? Color.TRANSPARENT : Color.DKGRAY);
        for (int y = height / 4; y < height * 3 / 4; y++) {
            for (int x = width / 4; x < width * 3 / 4; x++) {
                bitmap.setPixel(x, y, Color.WHITE);
            }
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 affects only JPEG output; PNG compression ignores it.
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    @Test
    public void startRegistersEachChannelAndUnknownMethodsAreNotImplemented() throws Exception {
        // Every registered channel must answer notImplemented for an unknown method rather than
        // throwing or staying silent.
        for (String channel : new String[]{"relist_engine/shelf_ocr", "foragic/screen_record", "relist_engine/photo_edit", "relist_engine/file_chooser"}) {
            assertEquals(channel, "notImplemented", call(channel, "noSuchMethod", "{}"));
        }
        // The lock_task channel answers notImplemented even for enable.
        assertEquals("notImplemented", call("relist_engine/lock_task", "enable", "{}"));
    }

    @Test
    public void shelfOcrAssessesAJpegAndRefusesBadInput() throws Exception {
        File jpeg = image(new File(app.getCacheDir(), "shelf.jpg"), 1200, 900, false);
        Map<?, ?> answer = (Map<?, ?>) call("relist_engine/shelf_ocr", "assessShelf", "{\"path\": \"" + jpeg + "\"}");
        assertEquals(true, answer.get("available"));
        assertEquals(1200, answer.get("width"));
        assertEquals(900, answer.get("height"));
        // A flat grey-and-white test image carries no text, so OCR is available but runs zero
        // passes and reports the shelf unreadable.
        assertEquals(0, answer.get("passes"));
        assertEquals(false, answer.get("readable"));
        assertEquals("too_little_readable_text", answer.get("reason"));

        // A call without a path is refused as BAD_IMAGE, while a real file that cannot be decoded
        // fails later as OCR_FAILED.
        assertEquals("BAD_IMAGE", call("relist_engine/shelf_ocr", "assessShelf", "{}"));
        File text = new File(app.getCacheDir(), "notes.txt");
        Files.writeString(text.toPath(), "not an image");
        assertEquals("OCR_FAILED", call("relist_engine/shelf_ocr", "assessShelf", "{\"path\": \"" + text + "\"}"));
    }

    @Test
    public void screenRecordingStartsInTheForegroundAndStopDeliversThePathOrMessage() throws Exception {
        assertEquals(0, driver.replies.size());
        // The start call only asks for consent; its reply arrives after the activity result, where
        // -1 is Activity.RESULT_OK.
        driver.exec("call foragic/screen_record start null");
        driver.exec("result 7342 -1");
        driver.idle();
        assertEquals(true, driver.replies.get(0));
        // The service publishes itself in a static field while it records, which lets the test
        // reach its notification and output file.
        ScreenRecordService service = ScreenRecordService.instance;
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(7341, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Stop", notification.actions[0].title.toString());

        // Stop reports the output path only when the file is non-empty, so three bytes are written
        // to stand for recorded video.
        Files.write(service.outputFile.toPath(), new byte[]{1, 2, 3});
        assertEquals(service.outputFile.getAbsolutePath(), call("foragic/screen_record", "stop", "null"));
        assertNull(ScreenRecordService.instance);

        // Stopped from the notification: the next stop call collects the outcome.
        driver.exec("call foragic/screen_record start null");
        driver.exec("result 7342 -1");
        driver.idle();
        // Stopping through the notification's STOP action leaves the outcome pending; nothing was
        // written, so the next stop call collects the empty-recording error.
        driver.exec("start ScreenRecordService com.belnoren.relist_app.screen_record.STOP");
        driver.idle();
        assertEquals("RECORD_FAILED", call("foragic/screen_record", "stop", "null"));
        assertTrue(driver.out.contains("reply foragic/screen_record stop: error RECORD_FAILED The recording was empty."));

        // The three-minute timeout stops by itself.
        driver.exec("call foragic/screen_record start null");
        driver.exec("result 7342 -1");
        driver.idle();
        // Advancing the main looper by 180 seconds fires the three-minute limit, which tears the
        // service down with no stop call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180));
        driver.idle();
        assertNull(ScreenRecordService.instance);

        driver.exec("call foragic/screen_record start null");
        // Result code 0 is RESULT_CANCELED; the reply false arrives at once, with no idle, since
        // no service is started.
        driver.exec("result 7342 0");
        assertEquals(false, driver.replies.get(driver.replies.size() - 1));
    }

    @Test
    public void screenRecordingWithoutAProjectionTokenAnswersRecordFailed() throws Exception {
        driver.exec("call foragic/screen_record start null");
        // A bare Intent lacks the EXTRA_MEDIA_PROJECTION token that ProjectionGrant.grantedData
        // supplies, so consent counts as refused.
        driver.activity.onActivityResult(7342, -1, new Intent());
        driver.idle();
        assertEquals("RECORD_FAILED", driver.replies.get(0));
        assertTrue(driver.out.contains("reply foragic/screen_record start: error RECORD_FAILED Screen recording was not allowed."));
        // The pending recording callback must be cleared on failure so a later start does not
        // reply to a stale call.
        assertNull(ScreenRecordService.recordingCallback);
    }

    /** A context whose foreground-service start is refused, as Android refuses one from the background. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class RefusingContext extends ShadowContextImpl {
        @Implementation
        @Override
        protected ComponentName startForegroundService(Intent service) {
            // Replaces ContextImpl's foreground-service start with the exception Android throws
            // for a start from the background, so the test can check that its message reaches the
            // caller.
            throw new IllegalStateException("Not allowed to start a service from the background");
        }
    }

    @Test
    @Config(shadows = RefusingContext.class)
    public void aStartThatThrowsAnswersRecordFailed() throws Exception {
        driver.exec("call foragic/screen_record start null");
        driver.exec("result 7342 -1");
        // The exception message is passed through as the RECORD_FAILED detail, and the callback is
        // dropped exactly as in the refused-consent case.
        assertTrue(driver.out.contains("reply foragic/screen_record start: error RECORD_FAILED Not allowed to start a service from the background"));
        assertNull(ScreenRecordService.recordingCallback);
    }

    @Test
    public void fileChooserAnswersACopyOfThePickedContentOrNull() throws Exception {
        // The pick call opens a chooser wrapping ACTION_GET_CONTENT; its reply waits for the
        // result with the chooser's request code.
        driver.exec("call relist_engine/file_chooser pick {}");
        Intent chooser = driver.startedActivities.get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri picked = Uri.parse("content://com.example.docs/document/receipt.pdf");
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        // Registering a stream for the picked URI gives the app's copy step real bytes to read
        // through the content resolver.
        resolver.registerInputStream(picked, new ByteArrayInputStream("%PDF".getBytes()));
        // The URI follows the result code as the returned data; the reply is a local copy that
        // keeps the document's last path segment as its file name.
        driver.exec("result 4711 -1 " + picked);
        driver.idle();
        String path = (String) driver.replies.get(0);
        assertEquals("receipt.pdf", new File(path).getName());
        assertEquals("%PDF", Files.readString(new File(path).toPath()));

        driver.exec("call relist_engine/file_chooser pick {}");
        // A cancelled pick answers null, the second reply.
        driver.exec("result 4711 0");
        assertNull(driver.replies.get(1));
    }

    @Test
    public void photoEditDirectoriesSharingAndSaving() throws Exception {
        // Upload files live under filesDir/saved_uploads; saveToPhotos accepts paths there and
        // shareReceipts accepts paths only from the receipts directory.
        assertEquals(new File(app.getFilesDir(), "saved_uploads").getPath(), call("relist_engine/photo_edit", "uploadDirectory", "null"));
        File receipts = new File((String) call("relist_engine/photo_edit", "receiptsDirectory", "null"));
        // Text made only of spaces counts as empty and starts no share.
        assertEquals("EMPTY", call("relist_engine/photo_edit", "shareText", "{\"text\": \"  \"}"));
        call("relist_engine/photo_edit", "shareText", "{\"text\": \"Sold!\"}");
        Intent shared = last(driver.startedActivities);
        assertEquals("Sold!", ((Intent) shared.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        File upload = image(new File(app.getFilesDir(), "saved_uploads/a.jpg"), 40, 30, false);
        File second = image(new File(app.getFilesDir(), "saved_uploads/b.png"), 40, 30, true);
        // Both files are inserted into MediaStore and the reply is the count, 2.
        assertEquals(2, call("relist_engine/photo_edit", "saveToPhotos", "{\"paths\": [\"" + upload + "\", \"" + second + "\"]}"));
        List<ContentValues> rows = shadowOf(app.getContentResolver()).getInsertStatements().stream().map(s -> s.getContentValues()).toList();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());
        // Each row's relative_path places the image in Pictures/Foragic, and the second row keeps
        // the PNG MIME type with a display name ending in its index, _1.png.
        assertEquals("Pictures/Foragic", rows.get(0).getAsString("relative_path"));
        assertEquals("image/png", rows.get(1).getAsString("mime_type"));
        assertTrue(rows.get(1).getAsString("_display_name").endsWith("_1.png"));
        // The path climbs out of the receipts directory into a sibling named saved_uploads2, whose
        // name merely starts with the upload directory's name, and it must be refused.
        assertEquals("BAD_PATH", call("relist_engine/photo_edit", "saveToPhotos", "{\"paths\": [\"" + receipts + "/../saved_uploads2/a.jpg\"]}"));

        // An empty list answers EMPTY; one receipt is shared with ACTION_SEND and several with
        // ACTION_SEND_MULTIPLE, each inside a chooser.
        assertEquals("EMPTY", call("relist_engine/photo_edit", "shareReceipts", "{\"paths\": []}"));
        File receipt = image(new File(receipts, "r1.jpg"), 20, 20, false);
        File receipt2 = image(new File(receipts, "r2.jpg"), 20, 20, false);
        call("relist_engine/photo_edit", "shareReceipts", "{\"paths\": [\"" + receipt + "\"]}");
        assertEquals(Intent.ACTION_SEND, ((Intent) last(driver.startedActivities).getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        call("relist_engine/photo_edit", "shareReceipts", "{\"paths\": [\"" + receipt + "\", \"" + receipt2 + "\"]}");
        assertEquals(Intent.ACTION_SEND_MULTIPLE, ((Intent) last(driver.startedActivities).getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // An upload path is outside the receipts directory, so sharing it as a receipt is refused.
        assertEquals("BAD_PATH", call("relist_engine/photo_edit", "shareReceipts", "{\"paths\": [\"" + upload + "\"]}"));
    }

    @Test
    public void photoEditsWriteImagesAndRunOneAtATime() throws Exception {
        File photo = image(new File(app.getCacheDir(), "item.jpg"), 400, 200, false);
        File original = new File((String) call("relist_engine/photo_edit", "prepareOriginal", "{\"path\": \"" + photo + "\"}"));
        Bitmap prepared = BitmapFactory.decodeFile(original.getPath());
        assertEquals(400, prepared.getWidth());
        // The prepared copy keeps the 400-pixel width and the white centre against the grey edge
        // (DKGRAY red is 68).
        assertTrue(Color.red(prepared.getPixel(200, 100)) > 240 && Color.red(prepared.getPixel(5, 5)) < 100);

        File none = new File((String) call("relist_engine/photo_edit", "compose", "{\"path\": \"" + original + "\", \"shadow\": \"none\", \"color\": \"#FF0000\"}"));
        Bitmap plain = BitmapFactory.decodeFile(none.getPath());
        // Compose pads each side by 24 pixels: 400 + 48 = 448 wide, and the padding at (2,2) takes
        // the requested colour #FF0000.
        assertEquals(400 + 2 * 24, plain.getWidth());
        assertTrue(Color.red(plain.getPixel(2, 2)) > 240 && Color.green(plain.getPixel(2, 2)) < 20);
        for (String style : new String[]{"drop", "oval"}) {
            File shadowed = new File((String) call("relist_engine/photo_edit", "compose", "{\"path\": \"" + original + "\", \"shadow\": \"" + style + "\"}"));
            // The shadow styles keep the same padding, so the 200-pixel height becomes 200 + 2 *
            // 24 = 248.
            assertEquals(248, BitmapFactory.decodeFile(shadowed.getPath()).getHeight());
        }
        // The raw cache photo, not a prepareOriginal output, is refused by compose.
        assertEquals("PHOTO_EDIT_FAILED", call("relist_engine/photo_edit", "compose", "{\"path\": \"" + photo + "\"}"));

        // Two edits sent without idling in between: the second is refused with BUSY at once, and
        // the final idle lets the first finish before the test ends.
        driver.exec("call relist_engine/photo_edit prepareOriginal {\"path\": \"" + photo + "\"}");
        driver.exec("call relist_engine/photo_edit prepareOriginal {\"path\": \"" + photo + "\"}");
        assertEquals("BUSY", driver.replies.get(driver.replies.size() - 1));
        driver.idle();
    }

    @Test
    public void cutoutRunsTheOnnxModelAndMattesTheBackground() throws Exception {
        File photo = image(new File(app.getCacheDir(), "item.jpg"), 320, 320, false);
        // The small model must be fetched or unpacked before matting, so the call also proves the
        // model file lands in the no-backup directory.
        File cutout = new File((String) call("relist_engine/photo_edit", "cutout", "{\"path\": \"" + photo + "\", \"model\": \"small\"}"));
        Bitmap matted = BitmapFactory.decodeFile(cutout.getPath());
        assertTrue(cutout.getName().endsWith(".png"));
        // Checks the model file's exact byte length in photo_models.
        assertEquals(4_574_861L, new File(app.getNoBackupFilesDir(), "photo_models/u2netp.onnx").length());
        // The white centre of the 320x320 image (80 to 239 on each axis) stays opaque, while the
        // grey border corner is matted to near transparency.
        assertTrue(Color.alpha(matted.getPixel(160, 160)) > 200);
        assertTrue(Color.alpha(matted.getPixel(5, 5)) < 40);
        // An unknown model name fails as PHOTO_EDIT_FAILED instead of falling back to another
        // model.
        assertEquals("PHOTO_EDIT_FAILED", call("relist_engine/photo_edit", "cutout", "{\"path\": \"" + photo + "\", \"model\": \"huge\"}"));
    }
}
