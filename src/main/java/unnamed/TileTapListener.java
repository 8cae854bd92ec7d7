/*
 * Handles clicks on the photo overlay and does one step per tap, sharing its holders and flags
 * with SwipeListener and TradeInAction. Each tap reads the current state, so repeated taps walk
 * through the steps. With a card open and tiles hidden, the first tap closes the card, the second
 * shows the tiles and the third hides the photo.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;

import com.belnoren.relist_app.BubbleOverlayService;

/**
 * A tap on the photo overlay outside the chips: it closes the open card; with none open it brings
 * the tiles back, or else hides the photo. Not while busy.
 */
public final class TileTapListener implements View.OnClickListener {
    public final ActionFlag busy;
    public final ActionFlag photoVisible;
    public final ActionFlag tilesVisible;
    public final ValueHolder hidePhotoButton;
    public final ValueHolder hideTilesButton;
    public final ValueHolder panel;
    public final ValueHolder openItem;
    public final ValueHolder photoOverlay;
    public final WindowManager windowManager;
    public final ScrollView scrollView;
    public final BubbleOverlayService service;

    public TileTapListener(ActionFlag busy, ActionFlag photoVisible, ActionFlag tilesVisible, ValueHolder hidePhotoButton, ValueHolder hideTilesButton, ValueHolder panel,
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
    public void onClick(View view) {
        // A busy flag drops the tap entirely rather than queueing it.
        if (busy.value) {
            return;
        }
        // Any non-null value in panel counts as an open card; only the null check is used.
        if (panel.value != null) {
            BubbleOverlayService.removeResultView(panel, openItem, windowManager, service);
        } else if (!tilesVisible.value) {
            // hideTilesButton.value is cast to Button here, so it must already hold one.
            HideTilesListener.setShown(true, tilesVisible, scrollView, (Button) hideTilesButton.value);
        } else {
            HidePhotoListener.setShown(false, photoVisible, (Button) hidePhotoButton.value, photoOverlay, windowManager);
        }
    }
}
