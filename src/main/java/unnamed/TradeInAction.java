/*
 * An Invokable behind one result's trade-in action. It first looks up the item's offer by key,
 * then runs the same three-step fold as SwipeListener, then opens a product page in a view intent.
 * All UI state comes through holders shared with the other overlay listeners.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;

import com.belnoren.relist_app.BubbleOverlayService;

import java.util.LinkedHashMap;
import java.util.Map;

/** Opens the item's CeX page (by the offer's barcode) with the results folded out of the way. */
public final class TradeInAction implements Invokable {
    public final Map item;
    public final LinkedHashMap offers;
    public final BubbleOverlayService service;
    public final ActionFlag photoVisible;
    public final ValueHolder hidePhotoButton;
    public final ActionFlag tilesVisible;
    public final ScrollView scrollView;
    public final ValueHolder hideTilesButton;
    public final ValueHolder panel;
    public final ValueHolder openItem;
    public final WindowManager windowManager;
    public final ValueHolder photoOverlay;

    public TradeInAction(Map item, LinkedHashMap offers, BubbleOverlayService service, ActionFlag photoVisible, ValueHolder hidePhotoButton, ActionFlag tilesVisible,
            ScrollView scrollView, ValueHolder hideTilesButton, ValueHolder panel, ValueHolder openItem, WindowManager windowManager, ValueHolder photoOverlay) {
        this.item = item;
        this.offers = offers;
        this.service = service;
        this.photoVisible = photoVisible;
        this.hidePhotoButton = hidePhotoButton;
        this.tilesVisible = tilesVisible;
        this.scrollView = scrollView;
        this.hideTilesButton = hideTilesButton;
        this.panel = panel;
        this.openItem = openItem;
        this.windowManager = windowManager;
        this.photoOverlay = photoOverlay;
    }

    @Override
    public Object invoke() {
        // Read before anything is folded, so a missing offer or barcode throws while the results
        // still show. offers must map the item key to a Map whose barcode is a String.
        String barcode = (String) ((Map) offers.get(BubbleOverlayService.itemKey(item))).get("barcode");
        BubbleOverlayService.removeResultView(panel, openItem, windowManager, service);
        HidePhotoListener.setShown(false, photoVisible, (Button) hidePhotoButton.value, photoOverlay, windowManager);
        HideTilesListener.setShown(false, tilesVisible, scrollView, (Button) hideTilesButton.value);
        // The barcode is trimmed and percent-encoded, so " 0123 " becomes "0123" and inner spaces
        // become %20. Android requires FLAG_ACTIVITY_NEW_TASK when the starting context is not an
        // Activity.
        service.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://uk.webuy.com/product-detail?id=" + Uri.encode(barcode.trim())))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return UnitResult.INSTANCE;
    }
}
