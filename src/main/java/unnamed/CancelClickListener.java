/*
 * Handles the close tap on the results card, sharing the busy flag and panel holders with the
 * overlay service.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;

import com.belnoren.relist_app.BubbleOverlayService;

/** "Close" on the results card: everything goes and the scanner session ends; nothing is kept. Not while busy. */
public final class CancelClickListener implements View.OnClickListener {
    public final ActionFlag busy;
    public final BubbleOverlayService service;
    public final ValueHolder panel;
    public final ValueHolder openItem;
    public final WindowManager windowManager;

    public CancelClickListener(ActionFlag busy, BubbleOverlayService service, ValueHolder panel, ValueHolder openItem, WindowManager windowManager) {
        this.busy = busy;
        this.service = service;
        this.panel = panel;
        this.openItem = openItem;
        this.windowManager = windowManager;
    }

    @Override
    public void onClick(View view) {
        if (busy.value) {
            // A tap while the busy flag is set does nothing, so work in progress is not torn down.
            return;
        }
        // The card goes first, then the status views, and last the headless engine is released.
        BubbleOverlayService.removeResultView(panel, openItem, windowManager, service);
        service.removeStatusViews();
        service.releaseHeadlessEngine();
    }
}
