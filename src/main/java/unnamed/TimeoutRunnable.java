/*
 * Holds the scan's session and done flag, and when run checks three conditions before ending the
 * scan.
 */
package unnamed;

import com.belnoren.relist_app.BubbleOverlayService;

/** Ends a bubble scan that took too long, unless it already ended or another session took over. */
public final class TimeoutRunnable implements Runnable {
    public final BubbleOverlayService service;
    public final FlutterEngine session;
    public final ActionFlag done;
    public final String title;
    public final String source;

    public TimeoutRunnable(BubbleOverlayService service, FlutterEngine session, ActionFlag done, String title, String source) {
        this.service = service;
        this.session = session;
        this.done = done;
        this.title = title;
        this.source = source;
    }

    @Override
    public void run() {
        // session is compared by identity, so a newer engine makes this a no-op.
        if (!done.value && BubbleOverlayService.bubbleEnabled && service.flutterEngine == session) {
            // Set before the release, so the shared flag marks the scan ended even if the next
            // steps throw.
            done.value = true;
            service.releaseHeadlessEngine();
            service.showScanStatus(title, "Bubble scan took too long. Tap Retry to try again.", source, true);
        }
    }
}
