/*
 * Takes a Number offset, applies it as the overlay card's window y position, and then has the
 * service's WindowManager lay the card out again.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;

import com.belnoren.relist_app.BubbleOverlayService;

/** Moves the results card to a y offset, kept on the screen. */
public final class DragHelper implements Transformer {
    public final int screenHeight;
    public final View card;
    public final BubbleOverlayService service;

    public DragHelper(int screenHeight, View card, BubbleOverlayService service) {
        this.screenHeight = screenHeight;
        this.card = card;
        this.service = service;
    }

    @Override
    public Object invoke(Object offset) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) card.getLayoutParams();
        // With no layout params there is nothing to update, so the call changes nothing.
        if (params != null) {
            // Clamped to the range from 0 to screen height minus card height. A 2000 screen, a 500
            // card and an offset of 1800 give 1500. A card taller than the screen stays at 0.
            params.y = MathUtil.clamp(((Number) offset).intValue(), 0, Math.max(0, screenHeight - card.getHeight()));
            service.windowManager.updateViewLayout(card, params);
        }
        return UnitResult.INSTANCE;
    }
}
