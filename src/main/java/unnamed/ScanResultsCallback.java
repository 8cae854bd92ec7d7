/*
 * Receives the three possible outcomes of a trade-in lookup for scanned items and updates the
 * bubble overlay's state and status text. Each callback acts only while the bubble is enabled and
 * the service's current method channel is the same object as the one captured here, so replies
 * from an older channel are dropped. A success fills tradeInByItemId from the returned list and
 * refreshes the results summary; the error and not-available replies show a message instead. Every
 * handled outcome clears loadingFlag and invokes the action held in finishAction.
 */
package unnamed;

import android.widget.TextView;

import com.belnoren.relist_app.BubbleOverlayService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class ScanResultsCallback implements RestorationChannel {
    public final BubbleOverlayService service;
    public final CoachTipController channel;
    public final ActionFlag loadingFlag;
    public final ValueHolder finishAction;
    public final LinkedHashMap tradeInByItemId;
    public final TextView statusView;
    public final ArrayList items;
    public final LinkedHashSet selectedItems;
    public final int errorCount;
    public final int itemsSkipped;
    public final ValueHolder renderAction;
    public final LinkedHashMap itemStates;
    public final LinkedHashMap itemCache;
    public final ActionFlag refreshFlag;
    public final ValueHolder layoutAction;
    public final ActionFlag expandedFlag;
    public final ValueHolder hideAction;
    public final int accent;

    public ScanResultsCallback(BubbleOverlayService service, CoachTipController channel, ActionFlag loadingFlag, ValueHolder finishAction, LinkedHashMap tradeInByItemId, TextView statusView, ArrayList items, LinkedHashSet selectedItems, int errorCount, int itemsSkipped, ValueHolder renderAction, LinkedHashMap itemStates, LinkedHashMap itemCache, ActionFlag refreshFlag, ValueHolder layoutAction, ActionFlag expandedFlag, ValueHolder hideAction, int accent) {
        this.service = service;
        this.channel = channel;
        this.loadingFlag = loadingFlag;
        this.finishAction = finishAction;
        this.tradeInByItemId = tradeInByItemId;
        this.statusView = statusView;
        this.items = items;
        this.selectedItems = selectedItems;
        this.errorCount = errorCount;
        this.itemsSkipped = itemsSkipped;
        this.renderAction = renderAction;
        this.itemStates = itemStates;
        this.itemCache = itemCache;
        this.refreshFlag = refreshFlag;
        this.layoutAction = layoutAction;
        this.expandedFlag = expandedFlag;
        this.hideAction = hideAction;
        this.accent = accent;
    }

    @Override
    public final void flush() {
        // Identity comparison with ==, so once the service holds a different channel object this
        // reply changes nothing.
        if (BubbleOverlayService.bubbleEnabled && this.service.methodChannel == this.channel) {
            this.loadingFlag.value = false;
            ((Invokable) this.finishAction.value).invoke();
            this.statusView.setText("Trade in is unavailable in this scanner.");
        }
    }

    @Override
    public final void sendData(String str, String str2, Object obj) {
        if (BubbleOverlayService.bubbleEnabled && this.service.methodChannel == this.channel) {
            this.loadingFlag.value = false;
            ((Invokable) this.finishAction.value).invoke();
            TextView textView = this.statusView;
            // A null message falls back to a fixed retry hint.
            if (str2 == null) {
                str2 = "Trade in check failed. Turn it off and on to retry.";
            }
            textView.setText(str2);
        }
    }

    @Override
    public final void restoreValue(Object obj) {
        if (BubbleOverlayService.bubbleEnabled && this.service.methodChannel == this.channel) {
            ActionFlag loadingFlag = this.loadingFlag;
            int index = 0;
            loadingFlag.value = false;
            Iterable iterable;
            // Anything other than a List is treated as an empty result, and non-Map elements are
            // skipped, so malformed replies still reach the summary update.
            if (obj instanceof List) {
                iterable = (List) obj;
            } else {
                iterable = null;
            }
            Iterable results = iterable == null ? DefaultLists.EMPTY : iterable;
            ArrayList arrayList = new ArrayList<>();
            for (Object obj2 : results) {
                Map entry;
                if (obj2 instanceof Map) {
                    entry = (Map) obj2;
                } else {
                    entry = null;
                }
                if (entry != null) {
                    arrayList.add(entry);
                }
            }
            Map tradeInByItemId = this.tradeInByItemId;
            int size = arrayList.size();
            while (index < size) {
                Object obj3 = arrayList.get(index);
                index++;
                Map map = (Map) obj3;
                Object itemId = map.get("scan_item_id");
                Number number;
                if (itemId instanceof Number) {
                    number = (Number) itemId;
                } else {
                    number = null;
                }
                // Entries whose scan_item_id is missing or not a Number are ignored. intValue
                // truncates, so 12.7 becomes key 12, and when an id repeats, the entry that comes
                // last in the list is kept.
                if (number != null) {
                    tradeInByItemId.put(number.intValue(), map);
                }
            }
            // The summary update runs after every result is stored, and the finish action runs
            // after it, whereas the two error paths invoke the finish action before setting their
            // text.
            BubbleOverlayService.updateResultsSummary(this.statusView, this.items, this.selectedItems, this.errorCount, this.itemsSkipped, this.renderAction, this.itemStates, this.itemCache, this.refreshFlag, this.layoutAction, this.expandedFlag, this.hideAction, this.accent, this.service);
            ((Invokable) this.finishAction.value).invoke();
        }
    }
}
