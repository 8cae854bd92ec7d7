/*
 * Handles the reply to a crop-save request made from the bubble overlay scanner. Each of its three
 * callbacks acts only while bubbles are enabled and the service's current methodChannel is still
 * this callback's owner, so replies that arrive after the channel changes are ignored. flush and
 * sendData end the scan UI with a message, and restoreValue either does the same or applies a
 * confirmed crop. A confirmed crop is stored, its tile is laid out again, and the result view is
 * closed. All the maps, lists and ValueHolders are shared by reference, so the edits made here are
 * visible to the code that passed them in.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belnoren.relist_app.BubbleOverlayService;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CropEditorCallback implements RestorationChannel {
    public final BubbleOverlayService service;
    public final CoachTipController owner;
    public final ActionFlag cropEditing;
    public final Map savedCrops;
    public final Map cropKey;
    public final List cropPoints;
    public final Map pendingCrops;
    public final ValueHolder refreshCallback;
    public final RectF itemRect;
    public final int imageWidth;
    public final int imageHeight;
    public final Map itemViews;
    public final ValueHolder containerRef;
    public final CropDialogTask onFinished;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final CropOverlayView cropOverlay;
    public final TextView statusText;
    public final Map itemStates;
    public final ActionFlag busyFlag;
    public final ValueHolder statusRef;
    public final Set selectedKeys;
    public final List chipItems;
    public final ValueHolder chipDataRef;
    public final ValueHolder chipHandlerRef;
    public final List resultItems;
    public final TextView summaryText;
    public final int layoutWidth;
    public final int layoutHeight;
    public final ValueHolder summaryRef;
    public final ValueHolder badgeRef;
    public final int layoutMargin;
    public final ValueHolder resultViewRef;
    public final WindowManager windowManager;

    /**
     * Only stores its arguments; all the work happens in the callbacks.
     */
    public CropEditorCallback(BubbleOverlayService service, CoachTipController owner, ActionFlag cropEditing,
            Map savedCrops, Map cropKey, List cropPoints, Map pendingCrops, ValueHolder refreshCallback,
            RectF itemRect, int imageWidth, int imageHeight, Map itemViews, ValueHolder containerRef,
            CropDialogTask onFinished, Button primaryButton, Button secondaryButton, CropOverlayView cropOverlay,
            TextView statusText, Map itemStates, ActionFlag busyFlag, ValueHolder statusRef, Set selectedKeys,
            List chipItems, ValueHolder chipDataRef, ValueHolder chipHandlerRef, List resultItems,
            TextView summaryText, int layoutWidth, int layoutHeight, ValueHolder summaryRef, ValueHolder badgeRef,
            int layoutMargin, ValueHolder resultViewRef, WindowManager windowManager) {
        this.service = service;
        this.owner = owner;
        this.cropEditing = cropEditing;
        this.savedCrops = savedCrops;
        this.cropKey = cropKey;
        this.cropPoints = cropPoints;
        this.pendingCrops = pendingCrops;
        this.refreshCallback = refreshCallback;
        this.itemRect = itemRect;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.itemViews = itemViews;
        this.containerRef = containerRef;
        this.onFinished = onFinished;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.cropOverlay = cropOverlay;
        this.statusText = statusText;
        this.itemStates = itemStates;
        this.busyFlag = busyFlag;
        this.statusRef = statusRef;
        this.selectedKeys = selectedKeys;
        this.chipItems = chipItems;
        this.chipDataRef = chipDataRef;
        this.chipHandlerRef = chipHandlerRef;
        this.resultItems = resultItems;
        this.summaryText = summaryText;
        this.layoutWidth = layoutWidth;
        this.layoutHeight = layoutHeight;
        this.summaryRef = summaryRef;
        this.badgeRef = badgeRef;
        this.layoutMargin = layoutMargin;
        this.resultViewRef = resultViewRef;
        this.windowManager = windowManager;
    }

    @Override
    public final void flush() {
        // Runs when no reply is given. The scan UI is closed with a fixed message saying crop
        // editing is unavailable.
        if (BubbleOverlayService.bubbleEnabled && service.methodChannel == owner) {
            BubbleOverlayService.finishScanUi(cropEditing, primaryButton, secondaryButton, cropOverlay, statusText,
                    itemStates, busyFlag, statusRef, selectedKeys, "Crop editing is unavailable in this scanner.");
        }
    }

    @Override
    public final void sendData(String errorCode, String errorMessage, Object details) {
        // Only errorMessage is used; a null message falls back to the retry text.
        if (BubbleOverlayService.bubbleEnabled && service.methodChannel == owner) {
            BubbleOverlayService.finishScanUi(cropEditing, primaryButton, secondaryButton, cropOverlay, statusText,
                    itemStates, busyFlag, statusRef, selectedKeys,
                    errorMessage == null ? "Could not save crop. Retry." : errorMessage);
        }
    }

    @Override
    public final void restoreValue(Object result) {
        if (BubbleOverlayService.bubbleEnabled && service.methodChannel == owner) {
            // A reply that is not a Map counts as unconfirmed, and so does a map whose "ok" entry
            // is anything other than Boolean.TRUE.
            Map map = result instanceof Map ? (Map) result : null;
            boolean confirmed = map != null ? Equality.areEqual(map.get("ok"), Boolean.TRUE) : false;
            if (!confirmed) {
                Object error = map != null ? map.get("error") : null;
                // A non-string "error" entry is ignored, and the default retry message is shown
                // instead.
                String message = error instanceof String ? (String) error : null;
                BubbleOverlayService.finishScanUi(cropEditing, primaryButton, secondaryButton, cropOverlay,
                        statusText, itemStates, busyFlag, statusRef, selectedKeys,
                        message == null ? "Crop was not confirmed. Retry to recover it." : message);
                return;
            }
            // Editing ends and the crop points are saved under cropKey before refreshCallback
            // runs, so the refresh sees the new crop and no longer sees it as pending.
            cropEditing.value = false;
            savedCrops.put(cropKey, cropPoints);
            pendingCrops.remove(cropKey);
            ((Invokable) refreshCallback.value).invoke();
            RectF rect = itemRect;
            // With no item rectangle, no layout is done, but the result view is still removed and
            // onFinished still runs.
            if (rect != null) {
                List rectValues = ArrayUtil.listOf(new Float[]{rect.left, rect.top, rect.right, rect.bottom});
                // When the solver returns null, nothing is moved or created and the summary is
                // left unchanged.
                List layout = TileLayoutSolver.solve(imageWidth, imageHeight, cropPoints, rectValues);
                View view = (View) itemViews.get(cropKey);
                if (layout != null) {
                    if (view != null) {
                        view.setLayoutParams(BubbleOverlayService.createCropParams(rect, layout));
                    } else {
                        // The chip width is layout index 2 minus index 0; for a layout of [10, 20,
                        // 110, 80], that is 100.
                        FrameLayout chip = BubbleOverlayService.createItemChip(service, chipItems, chipDataRef,
                                chipHandlerRef, resultItems, cropKey,
                                ((Number) layout.get(2)).intValue() - ((Number) layout.get(0)).intValue());
                        // The chip is recorded in itemViews even when there is no container to add
                        // it to, so the next save for this key changes its layout params and does
                        // not build another chip.
                        itemViews.put(cropKey, chip);
                        ViewGroup container = (FrameLayout) containerRef.value;
                        if (container != null) {
                            container.addView(chip, BubbleOverlayService.createCropParams(rect, layout));
                        }
                    }
                    BubbleOverlayService.updateResultsSummary(summaryText, resultItems, selectedKeys, layoutWidth,
                            layoutHeight, summaryRef, itemViews, itemStates, busyFlag, statusRef, cropEditing,
                            badgeRef, layoutMargin, service);
                }
            }
            // These final steps run on every confirmed reply, but not on the unconfirmed path,
            // which returns early.
            BubbleOverlayService.removeResultView(resultViewRef, statusRef, windowManager, service);
            onFinished.invoke();
        }
    }
}
