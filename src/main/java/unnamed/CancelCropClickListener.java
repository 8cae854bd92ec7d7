/*
 * Closes the crop editor through the same removal the overlay service uses for its panels, then
 * runs the reopen task to show the item's card again.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;

import com.belnoren.relist_app.BubbleOverlayService;

/** Cancel on the crop editor: the editor goes and the item's card opens again. */
public final class CancelCropClickListener implements View.OnClickListener {
    public final CropDialogTask reopen;
    public final ValueHolder panel;
    public final ValueHolder openItem;
    public final WindowManager windowManager;
    public final BubbleOverlayService service;

    public CancelCropClickListener(CropDialogTask reopen, ValueHolder panel, ValueHolder openItem, WindowManager windowManager, BubbleOverlayService service) {
        this.reopen = reopen;
        this.panel = panel;
        this.openItem = openItem;
        this.windowManager = windowManager;
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        BubbleOverlayService.removeResultView(panel, openItem, windowManager, service);
        // Reopen runs only after the editor's view has been removed.
        reopen.invoke();
    }
}
