/*
 * Handles the reply to a keep request from the bubble overlay. Each callback acts only while the
 * overlay is enabled and the service's method channel is still the one this handler was created
 * with. It then clears the action flag and refreshes the selection before updating the status
 * text. An error reply or an unavailable reply only shows a message. A success reply removes the
 * results reported deleted and keeps the overlay open on any failure. Otherwise it closes the
 * results view and, for a keep, checks every requested item before opening a draft, closing, or
 * removing the kept items.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.TextView;

import com.belnoren.relist_app.BubbleOverlayService;
import com.belnoren.relist_app.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class KeepResultHandler implements RestorationChannel {
    /**
     * Compared by identity with service.methodChannel; a reply that arrives after the channel has
     * been replaced is ignored.
     */
    public final CoachTipController coachTipController;
    /**
     * Set to false at the start of every handled reply, before refreshSelection receives it.
     */
    public final ActionFlag actionFlag;
    /**
     * Only the value "keep" triggers the kept-item check and the navigation or removal that
     * follows it.
     */
    public final String action;
    /**
     * Maps of the items sent for keeping; each one must come back, matched by itemKey, in the
     * reply's kept_items.
     */
    public final List requestedItems;
    public final TextView statusText;
    public final BubbleOverlayService service;
    /**
     * When true and the first kept item has a positive group_id, success stores that id and opens
     * the main activity.
     */
    public final boolean draftItems;
    /**
     * Checked only when the draft navigation does not apply; in that case success just tears down
     * the status views and the headless engine.
     */
    public final boolean openDraft;
    public final Map filters;
    public final ActionFlag listState;
    public final ValueHolder adapter;
    public final Set selected;
    /**
     * Result maps that are scanned for the entries the server reports deleted.
     */
    public final List groups;
    public final Map itemMap;
    public final ValueHolder listAdapter;
    public final ValueHolder keepButton;
    public final ValueHolder bubbleView;
    public final WindowManager windowManager;
    public final ValueHolder headerView;
    public final int offsetX;
    public final int offsetY;
    public final ValueHolder footerView;
    public final int groupIndex;

    public KeepResultHandler(BubbleOverlayService service, CoachTipController coachTipController, ActionFlag actionFlag, String action, List requestedItems, TextView statusText, boolean draftItems, boolean openDraft, Map filters, ActionFlag listState, ValueHolder adapter, Set selected, List groups, Map itemMap, ValueHolder listAdapter, ValueHolder keepButton, ValueHolder bubbleView, WindowManager windowManager, ValueHolder headerView, int offsetX, int offsetY, ValueHolder footerView, int groupIndex) {
        this.service = service;
        this.coachTipController = coachTipController;
        this.actionFlag = actionFlag;
        this.action = action;
        this.requestedItems = requestedItems;
        this.statusText = statusText;
        this.draftItems = draftItems;
        this.openDraft = openDraft;
        this.filters = filters;
        this.listState = listState;
        this.adapter = adapter;
        this.selected = selected;
        this.groups = groups;
        this.itemMap = itemMap;
        this.listAdapter = listAdapter;
        this.keepButton = keepButton;
        this.bubbleView = bubbleView;
        this.windowManager = windowManager;
        this.headerView = headerView;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.footerView = footerView;
        this.groupIndex = groupIndex;
    }

    /**
     * Error reply: after the shared reset, shows errorMessage, or a default retry text when
     * errorMessage is null.
     */
    @Override // unnamed.RestorationChannel
    public final void sendData(String errorCode, String errorMessage, Object details) {
        // Fails with NullPointerException on a null errorCode before any state changes.
        errorCode.getClass();
        // A handler whose overlay is disabled or whose channel has been replaced returns here with
        // no effect.
        if (BubbleOverlayService.bubbleEnabled && this.service.methodChannel == this.coachTipController) {
            this.actionFlag.value = false;
            BubbleOverlayService.refreshSelection(this.filters, this.listState, this.adapter, this.selected, this.actionFlag);
            TextView textView = this.statusText;
            if (errorMessage == null) {
                errorMessage = "Could not keep these. Results remain here; retry.";
            }
            textView.setText(errorMessage);
        }
    }

    /**
     * Success reply: obj is read as a Map with the keys deleted_items, failed_items, ok, error and
     * kept_items. A missing or mistyped entry reads as null or as an empty list, so a non-Map obj
     * takes the failure path with the default message.
     */
    @Override // unnamed.RestorationChannel
    public final void restoreValue(Object obj) {
        // Shared empty list used in place of any absent list entry, so the loops below need no
        // null checks.
        List emptyList = DefaultLists.EMPTY;
        if (BubbleOverlayService.bubbleEnabled && this.service.methodChannel == this.coachTipController) {
            this.actionFlag.value = false;
            BubbleOverlayService.refreshSelection(this.filters, this.listState, this.adapter, this.selected, this.actionFlag);
            Map map = obj instanceof Map ? (Map) obj : null;
            Object deletedValue = map != null ? map.get("deleted_items") : null;
            List deletedItems = deletedValue instanceof List ? (List) deletedValue : null;
            if (deletedItems == null) {
                deletedItems = emptyList;
            }
            // Drop every result the server reports as deleted.
            Iterator iterator = deletedItems.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (!(next instanceof Map)) {
                    next = null;
                }
                Map deleted = (Map) next;
                if (deleted != null) {
                    Map match = null;
                    Iterator it = this.groups.iterator();
                    while (it.hasNext()) {
                        Map candidate = (Map) it.next();
                        // Keys of zero or below never match, so entries without a positive key are
                        // never removed here. Example: deleted key 12 matches the first group
                        // entry with key 12, while deleted key 0 matches nothing.
                        if (BubbleOverlayService.itemKey(candidate) > 0
                                && BubbleOverlayService.itemKey(candidate) == BubbleOverlayService.itemKey(deleted)) {
                            match = candidate;
                            // The scan stops at the first match, so removeResultItem, which is
                            // handed groups, runs only after the iteration over groups has ended.
                            break;
                        }
                    }
                    if (match != null) {
                        BubbleOverlayService.removeResultItem(this.itemMap, this.groups, this.selected, this.listAdapter, this.service, this.keepButton, this.bubbleView, this.adapter, this.windowManager, this.headerView, this.statusText, this.offsetX, this.offsetY, this.footerView, this.filters, this.listState, this.actionFlag, this.groupIndex, match);
                    }
                }
            }
            Object failedValue = map != null ? map.get("failed_items") : null;
            List failedItems = failedValue instanceof List ? (List) failedValue : null;
            if (failedItems == null) {
                failedItems = emptyList;
            }
            // Failure path: ok is not exactly Boolean.TRUE, which includes a null map, or at least
            // one item failed. The summary is rebuilt and the results stay open, showing the
            // server's error text or a default one.
            if (!(map != null ? Equality.areEqual(map.get("ok"), Boolean.TRUE) : false) || !failedItems.isEmpty()) {
                BubbleOverlayService.updateResultsSummary(this.statusText, this.groups, this.selected, this.offsetX, this.offsetY, this.footerView, this.itemMap, this.filters, this.listState, this.adapter, this.actionFlag, this.listAdapter, this.groupIndex, this.service);
                TextView textView = this.statusText;
                Object errorValue = map != null ? map.get("error") : null;
                if (!(errorValue instanceof String)) {
                    errorValue = null;
                }
                String error = (String) errorValue;
                textView.setText(error == null ? "Some items could not be kept. They are still here; retry." : error);
                return;
            }
            // Reached only when ok is TRUE and failed_items is empty, so map is non-null in the
            // code below; the results view is closed first.
            BubbleOverlayService.removeResultView(this.bubbleView, this.adapter, this.windowManager, this.service);
            if (this.action.equals("keep")) {
                Object keptValue = map.get("kept_items");
                List keptList = keptValue instanceof List ? (List) keptValue : null;
                if (keptList == null) {
                    keptList = emptyList;
                }
                // Entries of kept_items that are not Maps are dropped before matching.
                ArrayList keptItems = new ArrayList();
                for (Object item : keptList) {
                    Map kept = item instanceof Map ? (Map) item : null;
                    if (kept != null) {
                        keptItems.add(kept);
                    }
                }
                // Every requested item must come back in the kept list.
                boolean confirmed = true;
                // An empty request list counts as confirmed, while requests with no kept items do
                // not. Example: requested keys 5 and 7 against kept keys 7, 5 and 9 confirm; a
                // kept key 5 alone leaves 7 unmatched and confirmation fails.
                if (!this.requestedItems.isEmpty()) {
                    Iterator requestedIterator = this.requestedItems.iterator();
                    while (requestedIterator.hasNext()) {
                        Map requested = (Map) requestedIterator.next();
                        boolean found = false;
                        if (!keptItems.isEmpty()) {
                            Iterator keptIterator = keptItems.iterator();
                            while (keptIterator.hasNext()) {
                                // Keys are compared directly here, so any equal itemKey values,
                                // zero included, count as a match.
                                if (BubbleOverlayService.itemKey((Map) keptIterator.next()) == BubbleOverlayService.itemKey(requested)) {
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (!found) {
                            confirmed = false;
                            break;
                        }
                    }
                }
                // The group id comes only from the first kept Map. A missing or non-numeric
                // group_id leaves num null, and a Number such as 4.9 is truncated to 4 by
                // intValue.
                Map firstKept = (Map) ViewListUtil.firstItem(keptItems);
                Object groupValue = firstKept != null ? firstKept.get("group_id") : null;
                if (!(groupValue instanceof Number)) {
                    groupValue = null;
                }
                Number number = (Number) groupValue;
                Integer num;
                if (number != null) {
                    num = Integer.valueOf(number.intValue());
                } else {
                    num = null;
                }
                // Exactly one of four outcomes follows, tested in this order: unconfirmed keep,
                // draft navigation, draft close, or removal of the requested items from the
                // overlay.
                if (!confirmed) {
                    this.statusText.setText("Keep was not confirmed. Results remain here; retry.");
                } else if (this.draftItems && num != null && num.intValue() > 0) {
                    // apply updates the in-memory preferences at once and writes them to disk in
                    // the background, before the overlay is torn down and the activity is started.
                    this.service.getSharedPreferences("result_draft_navigation", Context.MODE_PRIVATE).edit().putInt("group_id", num.intValue()).apply();
                    this.service.removeStatusViews();
                    this.service.releaseHeadlessEngine();
                    BubbleOverlayService bubbleOverlayService = this.service;
                    Intent intent = new Intent(this.service, MainActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service
                    // context; SINGLE_TOP reuses an instance already at the top instead of
                    // stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    bubbleOverlayService.startActivity(intent);
                } else if (this.openDraft) {
                    this.service.removeStatusViews();
                    this.service.releaseHeadlessEngine();
                } else {
                    // Plain keep: each requested item is removed from the overlay through the same
                    // helper used for deleted items.
                    for (Object item : this.requestedItems) {
                        BubbleOverlayService.removeResultItem(this.itemMap, this.groups, this.selected, this.listAdapter, this.service, this.keepButton, this.bubbleView, this.adapter, this.windowManager, this.headerView, this.statusText, this.offsetX, this.offsetY, this.footerView, this.filters, this.listState, this.actionFlag, this.groupIndex, (Map) item);
                    }
                }
            }
        }
    }

    /**
     * Unavailable reply: after the shared reset, it only reports that keep is unavailable and that
     * nothing was saved.
     */
    @Override // unnamed.RestorationChannel
    public final void flush() {
        if (BubbleOverlayService.bubbleEnabled && this.service.methodChannel == this.coachTipController) {
            this.actionFlag.value = false;
            BubbleOverlayService.refreshSelection(this.filters, this.listState, this.adapter, this.selected, this.actionFlag);
            this.statusText.setText("Keep is unavailable in this scanner. Nothing was saved.");
        }
    }
}
