/*
 * Handles outside touches for the results window. All of its state lives in holders and flags
 * shared with sibling listeners such as TileTapListener, and it reads them afresh on each event so
 * it sees their latest values. One qualifying touch runs the same three-step fold that
 * TradeInAction runs before it opens a page.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;

import com.belnoren.relist_app.BubbleOverlayService;

/**
 * Watches touches outside the results card: one folds the results out of the way (open card
 * closed, photo and tiles hidden) so the screen below can be used. Not while busy.
 */
public final class SwipeListener implements View.OnTouchListener {
    /**
     * Checked on every touch; while it is true, outside touches do nothing.
     */
    public final ActionFlag busy;
    public final ActionFlag photoVisible;
    public final ActionFlag tilesVisible;
    /**
     * Holds the button as a plain value that is cast to Button at touch time, so it must hold one
     * before the first outside touch.
     */
    public final ValueHolder hidePhotoButton;
    public final ValueHolder hideTilesButton;
    public final ValueHolder panel;
    public final ValueHolder openItem;
    public final ValueHolder photoOverlay;
    public final WindowManager windowManager;
    public final ScrollView scrollView;
    public final BubbleOverlayService service;

    public SwipeListener(ActionFlag busy, ActionFlag photoVisible, ActionFlag tilesVisible, ValueHolder hidePhotoButton, ValueHolder hideTilesButton, ValueHolder panel,
            ValueHolder openItem, ValueHolder photoOverlay, WindowManager windowManager, ScrollView scrollView, BubbleOverlayService service) {
        this.busy = busy;
        this.photoVisible = photoVisible;
        this.tilesVisible = tilesVisible;
        this.hidePhotoButton = hidePhotoButton;
        this.hideTilesButton = hideTilesButton;
        this.panel = panel;
        this.openItem = openItem;
        this.photoOverlay = photoOverlay;
        this.windowManager = windowManager;
        this.scrollView = scrollView;
        this.service = service;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Android sends ACTION_OUTSIDE only to windows that watch outside touches; every other
        // action is ignored here.
        if (event.getActionMasked() != MotionEvent.ACTION_OUTSIDE || busy.value) {
            return false;
        }
        // The card is closed before the photo and tiles are hidden, and all three calls run
        // unconditionally, even when nothing is showing.
        BubbleOverlayService.removeResultView(panel, openItem, windowManager, service);
        HidePhotoListener.setShown(false, photoVisible, (Button) hidePhotoButton.value, photoOverlay, windowManager);
        HideTilesListener.setShown(false, tilesVisible, scrollView, (Button) hideTilesButton.value);
        // Returns false even after folding, so the touch is never consumed here.
        return false;
    }
}
