/*
 * Click action for one result row: when nothing is busy, it toggles the row's item in the shared
 * selection set and then redraws the results summary from all the state it captured. The set, maps
 * and holders are shared references, so changes made here are seen by the rest of the screen,
 * while the two counts are copies fixed when the action was built.
 */
package unnamed;

import android.widget.TextView;

import com.belnoren.relist_app.BubbleOverlayService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/** Selects or unselects one item of the results, unless busy, and updates the summary. */
public final class ItemRowState implements Invokable {
    public final ActionFlag busy;
    public final LinkedHashSet selected;
    public final Map item;
    public final TextView summary;
    public final ArrayList items;
    public final int errorCount;
    public final int itemsSkipped;
    public final ValueHolder totals;
    public final LinkedHashMap chipViews;
    public final LinkedHashMap cards;
    public final ActionFlag selectionMode;
    public final ValueHolder openItem;
    public final ValueHolder highlight;
    public final int accent;
    public final BubbleOverlayService service;

    public ItemRowState(ActionFlag busy, LinkedHashSet selected, Map item, TextView summary, ArrayList items, int errorCount, int itemsSkipped, ValueHolder totals,
            LinkedHashMap chipViews, LinkedHashMap cards, ActionFlag selectionMode, ValueHolder openItem, ValueHolder highlight, int accent, BubbleOverlayService service) {
        this.busy = busy;
        this.selected = selected;
        this.item = item;
        this.summary = summary;
        this.items = items;
        this.errorCount = errorCount;
        this.itemsSkipped = itemsSkipped;
        this.totals = totals;
        this.chipViews = chipViews;
        this.cards = cards;
        this.selectionMode = selectionMode;
        this.openItem = openItem;
        this.highlight = highlight;
        this.accent = accent;
        this.service = service;
    }

    @Override
    public Object invoke() {
        if (!busy.value) {
            // remove returns false when the item was not selected, so this one call unselects a
            // selected item and selects one that was not selected.
            if (!selected.remove(item)) {
                selected.add(item);
            }
            BubbleOverlayService.updateResultsSummary(summary, items, selected, errorCount, itemsSkipped, totals, chipViews, cards, selectionMode, openItem, busy,
                    highlight, accent, service);
        }
        // Returns the unit value whether or not anything changed.
        return UnitResult.INSTANCE;
    }
}
