/*
 * Handles a click on a keep control in the bubble overlay. It chooses which items to keep and
 * hands them to BubbleOverlayService.applyAction together with the overlay's shared state. The
 * constructor used fixes the mode: the one that takes the item list first keeps every item, and
 * the one that takes the selection first keeps only selected items. All collections, flags and
 * ValueHolder slots are held by reference, so applyAction sees and may change the same objects the
 * rest of the overlay uses. Nothing is computed until onClick runs.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belnoren.relist_app.BubbleOverlayService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public final class BubbleKeepClickListener implements View.OnClickListener {
    // 0: keep only the selected items, otherwise keep every item
    public final int variant;
    public final ArrayList items;
    public final ActionFlag loadingFlag;
    public final BubbleOverlayService service;
    public final TextView statusView;
    public final LinkedHashMap itemStates;
    public final LinkedHashMap itemCache;
    public final ActionFlag refreshFlag;
    public final ValueHolder refreshAction;
    /**
     * Set of item maps the user has picked; membership is tested with contains, so it relies on
     * the maps' equals and hashCode.
     */
    public final LinkedHashSet selectedItems;
    public final LinkedHashMap itemLookup;
    public final ValueHolder renderAction;
    public final ValueHolder closeAction;
    public final ValueHolder updateAction;
    public final WindowManager windowManager;
    public final ValueHolder layoutAction;
    public final int widthPx;
    public final int heightPx;
    public final ValueHolder hideAction;
    public final int marginPx;

    /**
     * Builds the keep-all listener; variant is fixed to 1, so onClick takes the default branch and
     * ignores what is selected when choosing items.
     */
    public BubbleKeepClickListener(ArrayList items, ActionFlag loadingFlag, BubbleOverlayService service, TextView statusView, LinkedHashMap itemStates, LinkedHashMap itemCache, ActionFlag refreshFlag, ValueHolder refreshAction, LinkedHashSet selectedItems, LinkedHashMap itemLookup, ValueHolder renderAction, ValueHolder closeAction, ValueHolder updateAction, WindowManager windowManager, ValueHolder layoutAction, int widthPx, int heightPx, ValueHolder hideAction, int marginPx) {
        this.variant = 1;
        this.items = items;
        this.loadingFlag = loadingFlag;
        this.service = service;
        this.statusView = statusView;
        this.itemStates = itemStates;
        this.itemCache = itemCache;
        this.refreshFlag = refreshFlag;
        this.refreshAction = refreshAction;
        this.selectedItems = selectedItems;
        this.itemLookup = itemLookup;
        this.renderAction = renderAction;
        this.closeAction = closeAction;
        this.updateAction = updateAction;
        this.windowManager = windowManager;
        this.layoutAction = layoutAction;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.hideAction = hideAction;
        this.marginPx = marginPx;
    }

    /**
     * Same fields as the other constructor in a different parameter order; this overload sets
     * variant 0, which routes onClick to the filtering branch.
     */
    public BubbleKeepClickListener(LinkedHashSet selectedItems, TextView statusView, ArrayList items, ActionFlag loadingFlag, BubbleOverlayService service, LinkedHashMap itemStates, LinkedHashMap itemCache, ActionFlag refreshFlag, ValueHolder refreshAction, LinkedHashMap itemLookup, ValueHolder renderAction, ValueHolder closeAction, ValueHolder updateAction, WindowManager windowManager, ValueHolder layoutAction, int widthPx, int heightPx, ValueHolder hideAction, int marginPx) {
        this.variant = 0;
        this.selectedItems = selectedItems;
        this.statusView = statusView;
        this.items = items;
        this.loadingFlag = loadingFlag;
        this.service = service;
        this.itemStates = itemStates;
        this.itemCache = itemCache;
        this.refreshFlag = refreshFlag;
        this.refreshAction = refreshAction;
        this.itemLookup = itemLookup;
        this.renderAction = renderAction;
        this.closeAction = closeAction;
        this.updateAction = updateAction;
        this.windowManager = windowManager;
        this.layoutAction = layoutAction;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.hideAction = hideAction;
        this.marginPx = marginPx;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                LinkedHashSet selectedItems = this.selectedItems;
                TextView statusView = this.statusView;
                ArrayList items = this.items;
                ActionFlag loadingFlag = this.loadingFlag;
                BubbleOverlayService service = this.service;
                LinkedHashMap itemStates = this.itemStates;
                LinkedHashMap itemCache = this.itemCache;
                ActionFlag refreshFlag = this.refreshFlag;
                ValueHolder refreshAction = this.refreshAction;
                LinkedHashMap itemLookup = this.itemLookup;
                ValueHolder renderAction = this.renderAction;
                ValueHolder closeAction = this.closeAction;
                ValueHolder updateAction = this.updateAction;
                WindowManager windowManager = this.windowManager;
                ValueHolder layoutAction = this.layoutAction;
                int widthPx = this.widthPx;
                int heightPx = this.heightPx;
                ValueHolder hideAction = this.hideAction;
                int marginPx = this.marginPx;
                // With nothing selected the click only shows a hint and applyAction is not called,
                // so no keep request is made.
                if (selectedItems.isEmpty()) {
                    statusView.setText("Select at least one item first.");
                } else {
                    // Walks items rather than selectedItems, so the result keeps list order and
                    // drops any selected entry no longer in items; for example items [A, B, C]
                    // with selection {C, A} gives [A, C].
                    ArrayList selected = new ArrayList<>();
                    int size = items.size();
                    int i = 0;
                    while (i < size) {
                        Object item = items.get(i);
                        i++;
                        // Each element is cast to Map, so a non-Map element in items throws
                        // ClassCastException here.
                        if (selectedItems.contains((Map) item)) {
                            selected.add(item);
                        }
                    }
                    // Both branches pass the same action name and the same integer constant, so
                    // the two modes differ only in the list passed just before that constant.
                    BubbleOverlayService.applyAction(loadingFlag, service, statusView, items, itemStates, itemCache, refreshFlag, refreshAction, selectedItems, itemLookup, renderAction, closeAction, updateAction, windowManager, layoutAction, widthPx, heightPx, hideAction, marginPx, "keep", selected, 4194304);
                }
                return;
            }
            default: {
                ArrayList items = this.items;
                ActionFlag loadingFlag = this.loadingFlag;
                BubbleOverlayService service = this.service;
                TextView statusView = this.statusView;
                LinkedHashMap itemStates = this.itemStates;
                LinkedHashMap itemCache = this.itemCache;
                ActionFlag refreshFlag = this.refreshFlag;
                ValueHolder refreshAction = this.refreshAction;
                LinkedHashSet selectedItems = this.selectedItems;
                LinkedHashMap itemLookup = this.itemLookup;
                ValueHolder renderAction = this.renderAction;
                ValueHolder closeAction = this.closeAction;
                ValueHolder updateAction = this.updateAction;
                WindowManager windowManager = this.windowManager;
                ValueHolder layoutAction = this.layoutAction;
                int widthPx = this.widthPx;
                int heightPx = this.heightPx;
                ValueHolder hideAction = this.hideAction;
                int marginPx = this.marginPx;
                // The list handed over is a new one built by CollectionHelpers.toArrayList from
                // items, while items itself is also passed as its own argument.
                BubbleOverlayService.applyAction(loadingFlag, service, statusView, items, itemStates, itemCache, refreshFlag, refreshAction, selectedItems, itemLookup, renderAction, closeAction, updateAction, windowManager, layoutAction, widthPx, heightPx, hideAction, marginPx, "keep", CollectionHelpers.toArrayList(items), 4194304);
                return;
            }
        }
    }
}
