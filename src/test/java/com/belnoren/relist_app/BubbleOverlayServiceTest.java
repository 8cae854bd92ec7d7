/*
 * Drives the bubble overlay through Driver commands, with a fresh Driver per test, and asserts on
 * printed events, shown views and pending Dart calls. Tests start the bubble over the bubble
 * channel, then tap Scan, answer the consent result and play the scanner engine by answering its
 * pending scan call. The order of the script lines decides which engine and activity each step
 * reaches.
 */
package com.belnoren.relist_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import unnamed.DartExecutor;
import unnamed.FlutterEngine;

/** The bubble's jobs from the start, as the driver runs them: relist_engine/bubble, taps, drags, consent and the headless scan. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BubbleOverlayServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Recreated before every test, so each test begins from a newly launched MainActivity.
     */
    private Driver driver;

    @Before
    public void launch() throws Exception {
        driver = new Driver();
        driver.start();
    }

    /** Runs the lines; answers all that they printed. */
    private String run(String... lines) throws Exception {
        // Each line's events are joined with newlines, so a contains check can match any single
        // event from any of the lines.
        StringBuilder printed = new StringBuilder();
        for (String line : lines) {
            printed.append(String.join("\n", driver.exec(line))).append('\n');
        }
        return printed.toString();
    }

    private WindowManager.LayoutParams bubble() {
        // The Scan view's own layout params are window params, so their x and y give the bubble
        // window's place on the screen.
        return (WindowManager.LayoutParams) driver.find("Scan").getLayoutParams();
    }

    private String status(String text) {
        // Answers the text itself when a shown view has it exactly or contains it, else null, so
        // assertNotNull checks that the status is shown.
        return driver.find(text) == null ? null : text;
    }

    private DartExecutor.PendingCall scanCall() {
        // The newest live engine is the one the bubble started last, so after a Retry this takes
        // the new engine's scan call.
        FlutterEngine engine = FlutterEngine.live.get(FlutterEngine.live.size() - 1);
        return engine.getDartExecutor().take("scan");
    }

    private void scanUntilReady() throws Exception {
        // Writes a 320 by 470 PNG, with the top 235 rows black and the rest white, for the Driver
        // to mirror into the capture display.
        File screen = new File(app.getCacheDir(), "screen.png");
        Bitmap image = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.WHITE);
        for (int y = 0; y < 235; y++) {
            for (int x = 0; x < 320; x++) {
                image.setPixel(x, y, Color.BLACK);
            }
        }
        try (FileOutputStream out = new FileOutputStream(screen)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Loads the screen and starts the bubble with session data. It then taps Scan, grants
        // consent with result code -1 (RESULT_OK), waits one second and reports the scanner engine
        // ready.
        run("screen " + screen, "call relist_engine/bubble start {\"sessionCookie\": \"c1\", \"sessionUserId\": \"u1\", \"scanMode\": \"lot\"}", "idle", "tap Scan",
                "result 4202 -1", "wait 1", "call relist_engine/bubble_scan ready {}");
    }

    @Test
    public void startShowsTheBubbleAndNotificationDragSnapsAndTheCloseTargetStops() throws Exception {
        String started = run("call relist_engine/bubble start {}", "idle");
        assertTrue(started.contains("service started .BubbleOverlayService"));
        assertTrue(started.contains("notification \"Foragic bubble is on\" \"Tap the bubble to scan what's on screen\""));
        assertTrue(BubbleOverlayService.bubbleEnabled);
        // The first start shows the bubble at the left margin.
        assertEquals(8, bubble().x);
        run("drag Scan 150 20");
        // Dragging right by 150 from x 8 lands at the right edge: the 320-wide screen minus the
        // 56-wide bubble minus the 8 margin is 256, while y moves freely from 156 to 176.
        assertEquals(320 - 56 - 8, bubble().x);
        assertEquals(156 + 20, bubble().y);
        run("drag Scan -150 0");
        // Dragging left by 150 brings it back to the left margin, x 8.
        assertEquals(8, bubble().x);
        // The close target sits at the bottom centre (160, 390); the bubble's centre is at (36, 204).
        assertTrue(run("drag Scan 124 186", "idle").contains("service stopped itself BubbleOverlayService"));
        // Dropping on the close target removes both the bubble and the close target and clears the
        // enabled flag.
        assertNull(driver.find("Scan"));
        assertNull(driver.find("✕"));
        assertFalse(BubbleOverlayService.bubbleEnabled);

        // A stop call from Dart stops the service from outside, which prints as service stopped
        // rather than stopped itself.
        assertTrue(run("call relist_engine/bubble start {}", "idle", "call relist_engine/bubble stop {}", "idle").contains("service stopped .BubbleOverlayService"));
        assertNull(driver.find("Scan"));
    }

    @Test
    public void aRefusedConsentShowsRetryWhichAsksAgain() throws Exception {
        assertTrue(run("call relist_engine/bubble start {}", "idle", "tap Scan").contains("activity started .BubbleCaptureActivity"));
        // Result code 0 is RESULT_CANCELED and carries no data; the finished activity hands the
        // code on as the CAPTURE_RESULT intent's result_code extra.
        String refused = run("result 4202 0", "idle");
        assertTrue(refused.contains("activity finished BubbleCaptureActivity"));
        assertTrue(refused.contains("action=com.belnoren.relist_app.bubble.CAPTURE_RESULT extras={\"result_code\": 0"));
        assertNotNull(status("Screen capture was not allowed. Tap Retry to ask again."));
        assertTrue(run("tap Retry").contains("activity started .BubbleCaptureActivity"));
        // A cancelled consent (the activity closes without a result) reaches the service the same way.
        driver.activities().get(0).get().finish();
        assertTrue(run("idle").contains("result_code\": 0"));
        assertNotNull(status("Screen capture was not allowed. Tap Retry to ask again."));
    }

    @Test
    public void aGrantedConsentCapturesTheScreenAndReadySendsTheScan() throws Exception {
        scanUntilReady();
        // The ready call is answered with success and a null value, the last reply recorded.
        assertEquals(null, driver.replies.get(driver.replies.size() - 1));
        DartExecutor.PendingCall scan = scanCall();
        Map<?, ?> arguments = (Map<?, ?>) scan.call.arguments;
        assertEquals("lot", arguments.get("scanMode"));
        assertEquals("c1", arguments.get("sessionCookie"));
        assertEquals("u1", arguments.get("sessionUserId"));
        assertNotNull(arguments.get("scanRequestId"));
        // The capture keeps the screen's size. Red below 40 at row 100 and above 215 at row 400
        // show the black top and white bottom, with room for small changes from capture and
        // compression.
        Bitmap captured = BitmapFactory.decodeFile((String) arguments.get("imagePath"));
        assertEquals(320, captured.getWidth());
        assertEquals(470, captured.getHeight());
        assertTrue(Color.red(captured.getPixel(100, 100)) < 40);
        assertTrue(Color.red(captured.getPixel(100, 400)) > 215);

        // A progress update with the live request id shows the stage and the 1 of 3 count.
        run("call relist_engine/bubble_scan progress {\"scanRequestId\": \"" + arguments.get("scanRequestId")
                + "\", \"stage\": \"reading_items\", \"completed_items\": 1, \"total_items\": 3}");
        assertNotNull(status("Reading items · 1 / 3"));
        // An update with any other request id is ignored and the status stays.
        run("call relist_engine/bubble_scan progress {\"scanRequestId\": \"old\", \"stage\": \"pricing\"}");
        assertNotNull(status("Reading items · 1 / 3"));

        // An error reply shows its code and message next to a Retry button.
        scan.reply.sendData("SCAN_FAILED", "no items", null);
        assertNotNull(status("Bubble scan failed: SCAN_FAILED no items"));
        assertNotNull(driver.find("Retry"));
        // Retry scans the same photo again in a new engine; a scanner without "scan" cannot start.
        run("tap Retry", "call relist_engine/bubble_scan ready {}");
        // flush is the notImplemented answer, which the bubble reports as a scan that could not
        // start.
        scanCall().reply.flush();
        assertNotNull(status("Bubble scanning could not start. Tap Retry to try again."));
        // Retrying and then waiting 76 seconds with no answer runs past the scan's time limit.
        run("tap Retry", "wait 76");
        assertNotNull(status("Bubble scan took too long. Tap Retry to try again."));
    }

    @Test
    public void aScanAnswerWithItemsStopsAtTheFirstEmptyColour() throws Exception {
        scanUntilReady();
        DartExecutor.PendingCall scan = scanCall();
        Exception stop = assertThrows(StringIndexOutOfBoundsException.class,
                () -> scan.reply.restoreValue(Driver.parse("{\"items\": [{\"scan_item_id\": 1, \"title\": \"Lamp\", \"bbox\": [0.1, 0.1, 0.5, 0.5]}]}")));
        // Color.parseColor("") of the accent colour, BubbleScanCallback.java:137.
        assertEquals(137, stop.getStackTrace()[indexOf(stop, "BubbleScanCallback")].getLineNumber());
        // The status card was already taken down when Color.parseColor("") threw.
        assertNull(driver.find("Starting the scanner…"));
    }

    /**
     * Answers 0, the top frame, when no frame has that file name.
     */
    private static int indexOf(Exception e, String file) {
        for (int i = 0; i < e.getStackTrace().length; i++) {
            if ((file + ".java").equals(e.getStackTrace()[i].getFileName())) {
                return i;
            }
        }
        return 0;
    }
}
