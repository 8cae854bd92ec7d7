/*
 * Handles the reply to a request that confirms a pending match from the bubble overlay. Each of
 * the three callbacks first checks that bubbles are still enabled and that the overlay's method
 * channel is still the session that issued this request, and drops the reply otherwise. On a
 * successful reply carrying an item map, the confirmed item takes the pending match's place in the
 * item list, the selection set, the view, group and bitmap maps and the selected-item holder. The
 * busy flag is then cleared, the summary is redrawn and the two callbacks run. Error and fallback
 * replies also clear the busy flag and redraw, then show a message.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.belnoren.relist_app.BubbleOverlayService;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BubbleMatchConfirmer implements RestorationChannel {

    public final ValueHolder onMatched;
    public final ValueHolder priceHolder;
    public final BubbleOverlayService overlayService;
    public final List items;
    public final Map listsByKey;
    public final Map itemViews;
    public final ValueHolder resultHolder;
    /**
     * The match being confirmed. The list, set and maps below find it by equality, and each
     * matching entry is moved over to the confirmed item.
     */
    public final Map pendingMatches;
    public final Set selectedMatches;
    public final Map bitmapsByKey;
    public final int requestId;
    public final CoachTipController session;
    /**
     * Cleared on every reply path before the summary is redrawn, so the redraw sees that
     * confirming has ended.
     */
    public final ActionFlag busyFlag;
    public final ValueHolder onCompleted;
    public final TextView statusText;
    public final ValueHolder selectedItem;
    public final int columnCount;
    public final ActionFlag scanBusy;
    public final int rowCount;
    public final Map priceMap;

    /**
     * The caller's collections and holders are kept by reference, so the swaps made here are seen
     * by everything else that holds the same objects.
     */
    public BubbleMatchConfirmer(BubbleOverlayService overlayService, CoachTipController matchSession, Map pendingMatch, ActionFlag confirming, ValueHolder onMatchConfirmed, ValueHolder onMatched, TextView summaryText, List matches, Set selectedMatches, Map itemViewsByMatch, Map itemGroupsByMatch, Map imageBytesByMatch, ValueHolder selectedMatch, int columns, int rows, ValueHolder hasPurchasePrice, Map purchasePriceByMatch, ActionFlag scanning, ValueHolder hasLastScanResult, int requestId) {
        this.overlayService = overlayService;
        this.session = matchSession;
        this.pendingMatches = pendingMatch;
        this.busyFlag = confirming;
        this.onCompleted = onMatchConfirmed;
        this.onMatched = onMatched;
        this.statusText = summaryText;
        this.items = matches;
        this.selectedMatches = selectedMatches;
        this.itemViews = itemViewsByMatch;
        this.listsByKey = itemGroupsByMatch;
        this.bitmapsByKey = imageBytesByMatch;
        this.selectedItem = selectedMatch;
        this.columnCount = columns;
        this.rowCount = rows;
        this.priceHolder = hasPurchasePrice;
        this.priceMap = purchasePriceByMatch;
        this.scanBusy = scanning;
        this.resultHolder = hasLastScanResult;
        this.requestId = requestId;
    }

    @Override
    public final void restoreValue(Object result) {
        Map response;
        // A reply is ignored once bubbles are off or the overlay has moved to a different channel
        // session from the one that made this request.
        if (!BubbleOverlayService.bubbleEnabled || this.overlayService.methodChannel != this.session) {
            return;
        }
        if (result instanceof Map) {
            response = (Map) result;
        } else {
            response = null;
        }
        // A reply that is not a map leaves response null, so it falls through to the error path
        // with the default message.
        Object itemValue = response != null ? response.get("item") : null;
        Map confirmedItem = itemValue instanceof Map ? (Map) itemValue : null;
        boolean succeeded = false;
        if (response != null) {
            // Success requires the flag entry to equal Boolean.TRUE exactly. A missing entry,
            // false, or the string "true" all count as failure.
            succeeded = Equality.areEqual(response.get(""), Boolean.TRUE);
        }
        if (succeeded && confirmedItem != null) {
            // Swap the pending match for the confirmed item in every collection that tracks it.
            Map pending = this.pendingMatches;
            // If the pending match is no longer in the list, nothing is swapped. The success path
            // still clears busy, redraws and fires both callbacks.
            int indexOf = this.items.indexOf(pending);
            if (indexOf >= 0) {
                this.items.set(indexOf, confirmedItem);
                // The confirmed item joins the selection only if the pending match had been
                // selected, so the selection state carries over.
                if (this.selectedMatches.remove(pending)) {
                    this.selectedMatches.add(confirmedItem);
                }
                // Each map keeps its value but rekeys it from the pending match to the confirmed
                // item. A missing entry is not created.
                View view = (View) this.itemViews.remove(pending);
                if (view != null) {
                    this.itemViews.put(confirmedItem, view);
                }
                List group = (List) this.listsByKey.remove(pending);
                if (group != null) {
                    this.listsByKey.put(confirmedItem, group);
                }
                Bitmap bitmap = (Bitmap) this.bitmapsByKey.remove(pending);
                if (bitmap != null) {
                    this.bitmapsByKey.put(confirmedItem, bitmap);
                }
                if (Equality.areEqual(this.selectedItem.value, pending)) {
                    this.selectedItem.value = confirmedItem;
                }
            }
            this.busyFlag.value = false;
            BubbleOverlayService.updateResultsSummary(this.statusText, this.items, this.selectedMatches, this.columnCount, this.rowCount, this.priceHolder, this.itemViews, this.priceMap, this.scanBusy, this.resultHolder, this.busyFlag, this.selectedItem, this.requestId, this.overlayService);
            ((Invokable) this.onCompleted.value).invoke();
            ((Transformer) this.onMatched.value).invoke(confirmedItem);
            // The status line is set after the redraw and callbacks, so it overwrites whatever the
            // summary wrote there. A missing or non-string title leaves just "Confirmed: ".
            TextView textView = this.statusText;
            Object titleValue = confirmedItem.get("title");
            String title = titleValue instanceof String ? (String) titleValue : null;
            textView.setText("Confirmed: ".concat(title != null ? title : ""));
            return;
        }
        Object errorValue = null;
        if (response != null) {
            errorValue = response.get("error");
        }
        // A string error from the reply is shown. Otherwise, including for a null or non-map
        // reply, the generic retry message is used.
        String message = errorValue instanceof String ? (String) errorValue : null;
        if (message == null) {
            message = "Couldn't confirm that. Try again.";
        }
        this.busyFlag.value = false;
        BubbleOverlayService.updateResultsSummary(this.statusText, this.items, this.selectedMatches, this.columnCount, this.rowCount, this.priceHolder, this.itemViews, this.priceMap, this.scanBusy, this.resultHolder, this.busyFlag, this.selectedItem, this.requestId, this.overlayService);
        this.statusText.setText(message);
    }

    /**
     * Error outcome: the error code and extra object are not used, and a null message falls back
     * to the generic retry text.
     */
    @Override
    public final void sendData(String errorCode, String errorMessage, Object obj) {
        if (!BubbleOverlayService.bubbleEnabled || this.overlayService.methodChannel != this.session) {
            return;
        }
        if (errorMessage == null) {
            errorMessage = "Couldn't confirm that. Try again.";
        }
        this.busyFlag.value = false;
        BubbleOverlayService.updateResultsSummary(this.statusText, this.items, this.selectedMatches, this.columnCount, this.rowCount, this.priceHolder, this.itemViews, this.priceMap, this.scanBusy, this.resultHolder, this.busyFlag, this.selectedItem, this.requestId, this.overlayService);
        this.statusText.setText(errorMessage);
    }

    /**
     * Third outcome: it clears busy and redraws like the others, then shows an update prompt
     * instead of an error message.
     */
    @Override
    public final void flush() {
        if (!BubbleOverlayService.bubbleEnabled || this.overlayService.methodChannel != this.session) {
            return;
        }
        this.busyFlag.value = false;
        BubbleOverlayService.updateResultsSummary(this.statusText, this.items, this.selectedMatches, this.columnCount, this.rowCount, this.priceHolder, this.itemViews, this.priceMap, this.scanBusy, this.resultHolder, this.busyFlag, this.selectedItem, this.requestId, this.overlayService);
        this.statusText.setText("Update Tinkerly to confirm matches here.");
    }
}
