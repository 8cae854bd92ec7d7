/*
 * Removes the feedback form's panel when cancel is tapped, using the panel and open-item holders
 * it shares with the overlay service.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;

import com.belnoren.relist_app.BubbleOverlayService;

/** Cancel on the feedback form: the form goes away. */
public final class CancelListener implements View.OnClickListener {
    public final ValueHolder panel;
    public final ValueHolder openItem;
    public final WindowManager windowManager;
    public final BubbleOverlayService service;

    public CancelListener(ValueHolder panel, ValueHolder openItem, WindowManager windowManager, BubbleOverlayService service) {
        this.panel = panel;
        this.openItem = openItem;
        this.windowManager = windowManager;
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        // No busy flag is consulted, so every tap goes straight to removal.
        BubbleOverlayService.removeResultView(panel, openItem, windowManager, service);
    }
}
