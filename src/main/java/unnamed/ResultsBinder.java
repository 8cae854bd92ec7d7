/*
 * Captures the overlay service's results-panel state once, so that one instance can be handed out
 * as an item callback. invoke casts its argument to the item's Map and, by tag, forwards that item
 * with every captured value to BubbleOverlayService.showResultCard or to a new CropDialogTask. The
 * captured ValueHolders, ActionFlags and collections are references, so changes made through them
 * are visible wherever the same objects are held.
 */
package unnamed;

import android.graphics.RectF;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belnoren.relist_app.BubbleOverlayService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/** Merged one-argument lambdas over the results state. Tag 0 opens the item's card; tag 1 opens its crop editor. */
public final class ResultsBinder implements Transformer {
    public final ActionFlag busy;
    public final ArrayList items;
    public final ValueHolder highlight;
    public final ActionFlag photoVisible;
    public final LinkedHashMap chipViews;
    public final ValueHolder hidePhotoButton;
    public final BubbleOverlayService service;
    public final LinkedHashMap crops;
    public final int screenWidth;
    public final int screenHeight;
    public final ValueHolder panel;
    public final ValueHolder photoOverlay;
    public final WindowManager windowManager;
    public final TextView summary;
    public final LinkedHashSet selected;
    /**
     * errorCount and itemsSkipped are copied ints, so later changes made by the service do not
     * reach this binder.
     */
    public final int errorCount;
    public final int itemsSkipped;
    public final ValueHolder totals;
    public final LinkedHashMap cards;
    public final ActionFlag selectionMode;
    public final ValueHolder openItem;
    public final int accent;
    public final ValueHolder renderList;
    public final ActionFlag tilesVisible;
    public final ScrollView scrollView;
    public final ValueHolder hideTilesButton;
    public final ValueHolder editCrop;
    public final LinkedHashMap cropBitmaps;
    public final RectF frame;
    public final ArrayList palette;
    public final ValueHolder chipTap;
    public final ValueHolder openCard;
    /**
     * Selects the target in invoke: 0 for showResultCard, anything else for CropDialogTask.
     */
    public final int tag;

    /**
     * The two targets take these values in different orders from each other and from this
     * constructor, so adding or moving a value means matching each call's parameter list by name.
     */
    public ResultsBinder(ActionFlag busy, ArrayList items, ValueHolder highlight, ActionFlag photoVisible, LinkedHashMap chipViews, ValueHolder hidePhotoButton,
            BubbleOverlayService service, LinkedHashMap crops, int screenWidth, int screenHeight, ValueHolder panel, ValueHolder photoOverlay, WindowManager windowManager,
            TextView summary, LinkedHashSet selected, int errorCount, int itemsSkipped, ValueHolder totals, LinkedHashMap cards, ActionFlag selectionMode,
            ValueHolder openItem, int accent, ValueHolder renderList, ActionFlag tilesVisible, ScrollView scrollView, ValueHolder hideTilesButton, ValueHolder editCrop,
            LinkedHashMap cropBitmaps, RectF frame, ArrayList palette, ValueHolder chipTap, ValueHolder openCard, int tag) {
        this.busy = busy;
        this.items = items;
        this.highlight = highlight;
        this.photoVisible = photoVisible;
        this.chipViews = chipViews;
        this.hidePhotoButton = hidePhotoButton;
        this.service = service;
        this.crops = crops;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.panel = panel;
        this.photoOverlay = photoOverlay;
        this.windowManager = windowManager;
        this.summary = summary;
        this.selected = selected;
        this.errorCount = errorCount;
        this.itemsSkipped = itemsSkipped;
        this.totals = totals;
        this.cards = cards;
        this.selectionMode = selectionMode;
        this.openItem = openItem;
        this.accent = accent;
        this.renderList = renderList;
        this.tilesVisible = tilesVisible;
        this.scrollView = scrollView;
        this.hideTilesButton = hideTilesButton;
        this.editCrop = editCrop;
        this.cropBitmaps = cropBitmaps;
        this.frame = frame;
        this.palette = palette;
        this.chipTap = chipTap;
        this.openCard = openCard;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object value) {
        // Both tags expect the item as a Map; any other argument type fails here with
        // ClassCastException.
        Map item = (Map) value;
        if (tag == 0) {
            // The item goes in after editCrop here, and the service is passed as an ordinary
            // argument because showResultCard is static.
            BubbleOverlayService.showResultCard(chipViews, busy, items, highlight, photoVisible, crops, hidePhotoButton, service, cards, screenWidth, screenHeight, panel,
                    photoOverlay, windowManager, summary, selected, errorCount, itemsSkipped, totals, cropBitmaps, selectionMode, openItem, accent, renderList, tilesVisible,
                    scrollView, hideTilesButton, editCrop, item, frame, palette, chipTap, openCard);
        } else {
            // Every tag other than 0 lands here; the task is built with the item first, run at
            // once through invoke, and not kept by this binder.
            new CropDialogTask(item, busy, items, highlight, photoVisible, chipViews, hidePhotoButton, service, crops, screenWidth, screenHeight, panel, summary, openItem,
                    windowManager, cards, selectionMode, selected, cropBitmaps, renderList, frame, photoOverlay, palette, chipTap, openCard, errorCount, itemsSkipped, totals,
                    accent, tilesVisible, scrollView, hideTilesButton, editCrop).invoke();
        }
        // Any value from the task's invoke is discarded; the caller always gets
        // UnitResult.INSTANCE.
        return UnitResult.INSTANCE;
    }
}
