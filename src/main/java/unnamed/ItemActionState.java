/*
 * Captures the results screen's state together with one item, so a card button can act later with
 * nothing else in reach. invoke passes everything to BubbleOverlayService.applyAction, with the
 * action name chosen from tag and the item wrapped in a one-item list. It then returns
 * UnitResult.INSTANCE.
 */
package unnamed;

import android.view.WindowManager;
import android.widget.TextView;

import com.belnoren.relist_app.BubbleOverlayService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/** Merged card actions on one item. Tag 0 keeps it; tag 1 deletes it from the scan. */
public final class ItemActionState implements Invokable {
    /**
     * The collections and holders are shared references, not copies, so changes made to them
     * before invoke runs are seen then.
     */
    public final Map item;
    public final ActionFlag busy;
    public final BubbleOverlayService service;
    public final TextView summary;
    public final ArrayList items;
    public final LinkedHashMap crops;
    public final LinkedHashMap cards;
    public final ActionFlag selectionMode;
    public final ValueHolder openItem;
    public final LinkedHashSet selected;
    public final LinkedHashMap chipViews;
    public final ValueHolder highlight;
    public final ValueHolder renderList;
    public final ValueHolder panel;
    public final WindowManager windowManager;
    public final ValueHolder photoOverlay;
    /**
     * These ints are copied when the state is built, so applyAction gets the values from that
     * moment, not later ones.
     */
    public final int errorCount;
    public final int itemsSkipped;
    public final ValueHolder totals;
    public final int accent;
    public final int tag;

    public ItemActionState(Map item, ActionFlag busy, BubbleOverlayService service, TextView summary, ArrayList items, LinkedHashMap crops, LinkedHashMap cards,
            ActionFlag selectionMode, ValueHolder openItem, LinkedHashSet selected, LinkedHashMap chipViews, ValueHolder highlight, ValueHolder renderList,
            ValueHolder panel, WindowManager windowManager, ValueHolder photoOverlay, int errorCount, int itemsSkipped, ValueHolder totals, int accent, int tag) {
        this.item = item;
        this.busy = busy;
        this.service = service;
        this.summary = summary;
        this.items = items;
        this.crops = crops;
        this.cards = cards;
        this.selectionMode = selectionMode;
        this.openItem = openItem;
        this.selected = selected;
        this.chipViews = chipViews;
        this.highlight = highlight;
        this.renderList = renderList;
        this.panel = panel;
        this.windowManager = windowManager;
        this.photoOverlay = photoOverlay;
        this.errorCount = errorCount;
        this.itemsSkipped = itemsSkipped;
        this.totals = totals;
        this.accent = accent;
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        // Tag 0 sends "keep", and every other tag, not only 1, sends "delete"; the item goes in as
        // a one-element list.
        BubbleOverlayService.applyAction(busy, service, summary, items, crops, cards, selectionMode, openItem, selected, chipViews, highlight, renderList, panel,
                windowManager, photoOverlay, errorCount, itemsSkipped, totals, accent, tag == 0 ? "keep" : "delete", ArrayUtil.listOf(item), 4194304);
        return UnitResult.INSTANCE;
    }
}
