/*
 * Handles a tap on the crop overlay's save button by turning the current selection into a JPEG
 * file and asking the service's channel object to replace the crop. It scales the selection to
 * fractions, converts them to pixel bounds, and writes a new file only when the selection changed.
 * It then locks the controls and calls invokeMethod with a CropEditorCallback that receives all
 * the overlay state held here. If any exception is thrown while preparing, it unlocks the controls
 * and shows the error text.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.belnoren.relist_app.BubbleOverlayService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Save action for the crop overlay. It keeps the whole overlay state so it can pass it to
 * CropEditorCallback.
 */
public final class CropSaveClickListener implements View.OnClickListener {
    /**
     * Shared busy flag, checked first so taps while it is set are ignored; it is set true here
     * before the request is sent and cleared here only when preparation fails.
     */
    public final ActionFlag busyFlag;
    public final BubbleOverlayService service;
    public final CropOverlayView cropView;
    public final int imageWidth;
    public final int heightLimit;
    public final Bitmap bitmap;
    public final TextView statusText;
    /**
     * Last saved normalized crop, compared with each new selection so an unchanged crop reuses the
     * existing file and edit id.
     */
    public final ValueHolder cropBoundsRef;
    /**
     * Together with imagePathRef, holds the edit id and file path of the last written crop; both
     * are sent again unchanged when the selection has not moved.
     */
    public final ValueHolder editIdRef;
    public final ValueHolder imagePathRef;
    public final Button saveButton;
    public final Button retryButton;
    public final Map itemInfo;
    public final Map stateMap;
    public final ActionFlag busyFlag2;
    public final ValueHolder refOne;
    public final Set activeKeys;
    public final Map cropExtras;
    public final Map cropParams;
    public final ValueHolder refTwo;
    public final RectF cropRect;
    public final int screenWidth;
    public final int screenHeight;
    public final Map extraMap;
    public final ValueHolder refThree;
    public final CropDialogTask dialogTask;
    public final List itemList;
    public final ValueHolder refFour;
    public final ValueHolder refFive;
    public final List optionList;
    public final TextView infoText;
    public final int errorCount;
    public final int itemsSkipped;
    public final ValueHolder refSix;
    public final ValueHolder refSeven;
    public final int accent;
    public final ValueHolder refEight;
    public final WindowManager windowManager;

    public CropSaveClickListener(ActionFlag busyFlag, BubbleOverlayService service, CropOverlayView cropView,
            int imageWidth, int heightLimit, Bitmap bitmap, TextView statusText, ValueHolder cropBoundsRef,
            ValueHolder editIdRef, ValueHolder imagePathRef, Button saveButton, Button retryButton, Map itemInfo,
            Map stateMap, ActionFlag busyFlag2, ValueHolder refOne, Set activeKeys, Map cropExtras,
            Map cropParams, ValueHolder refTwo, RectF cropRect, int screenWidth, int screenHeight, Map extraMap,
            ValueHolder refThree, CropDialogTask dialogTask, List itemList, ValueHolder refFour,
            ValueHolder refFive, List optionList, TextView infoText, int errorCount, int itemsSkipped,
            ValueHolder refSix, ValueHolder refSeven, int accent, ValueHolder refEight,
            WindowManager windowManager) {
        this.busyFlag = busyFlag;
        this.service = service;
        this.cropView = cropView;
        this.imageWidth = imageWidth;
        this.heightLimit = heightLimit;
        this.bitmap = bitmap;
        this.statusText = statusText;
        this.cropBoundsRef = cropBoundsRef;
        this.editIdRef = editIdRef;
        this.imagePathRef = imagePathRef;
        this.saveButton = saveButton;
        this.retryButton = retryButton;
        this.itemInfo = itemInfo;
        this.stateMap = stateMap;
        this.busyFlag2 = busyFlag2;
        this.refOne = refOne;
        this.activeKeys = activeKeys;
        this.cropExtras = cropExtras;
        this.cropParams = cropParams;
        this.refTwo = refTwo;
        this.cropRect = cropRect;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.extraMap = extraMap;
        this.refThree = refThree;
        this.dialogTask = dialogTask;
        this.itemList = itemList;
        this.refFour = refFour;
        this.refFive = refFive;
        this.optionList = optionList;
        this.infoText = infoText;
        this.errorCount = errorCount;
        this.itemsSkipped = itemsSkipped;
        this.refSix = refSix;
        this.refSeven = refSeven;
        this.accent = accent;
        this.refEight = refEight;
        this.windowManager = windowManager;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean bl = BubbleOverlayService.bubbleEnabled;
        Float zero = 0.0F;
        if (busyFlag.value) {
            return;
        }
        // Without the channel object there is nothing to send to, so the tap is dropped before any
        // state changes.
        CoachTipController coachTipController = service.methodChannel;
        if (coachTipController == null) {
            return;
        }
        // Copies the view's rectangle so later changes in the view cannot alter the values used
        // below.
        RectF selection = new RectF(cropView.cropRect);
        float width = imageWidth;
        float height = heightLimit;
        // Divides by imageWidth and heightLimit to get fractions, e.g. a 1000x800 space with
        // selection (100,200)-(600,600) gives [0.1, 0.25, 0.6, 0.75].
        List normalizedCrop = ArrayUtil.listOf(new Float[]{selection.left / width, selection.top / height,
                selection.right / width, selection.bottom / height});
        List fullBounds = ArrayUtil.listOf(
                new Float[]{zero, zero, (float) bitmap.getWidth(), (float) bitmap.getHeight()});
        // TileLayoutSolver maps the fractions onto the bitmap; its result is read below as left,
        // top, right, bottom pixel values, and null means the selection is rejected.
        List pixelBounds = TileLayoutSolver.solve(bitmap.getWidth(), bitmap.getHeight(), normalizedCrop, fullBounds);
        if (pixelBounds == null) {
            statusText.setText("Choose a valid crop first.");
            return;
        }
        try {
            // A new cropped image is only written when the selection differs from the last saved one.
            if (!Equality.areEqual(cropBoundsRef.value, normalizedCrop)) {
                // Width is right minus left and height is bottom minus top, e.g. bounds [100, 200,
                // 600, 600] cut a 500x400 region starting at (100,200).
                Bitmap cropped = Bitmap.createBitmap(bitmap, ((Number) pixelBounds.get(0)).intValue(),
                        ((Number) pixelBounds.get(1)).intValue(),
                        ((Number) pixelBounds.get(2)).intValue() - ((Number) pixelBounds.get(0)).intValue(),
                        ((Number) pixelBounds.get(3)).intValue() - ((Number) pixelBounds.get(1)).intValue());
                String requestId = UUID.randomUUID().toString();
                // The edit id is the random UUID with its hyphens removed; it names the file and
                // is sent as editRequestId.
                editIdRef.value = StringUtil.replace(requestId, "-", "");
                File directory = new File(service.getFilesDir(), "saved_uploads/bubble_edits");
                // The result of mkdirs is ignored, so a folder that cannot be created shows up
                // when the stream is opened, which throws into the catch below.
                directory.mkdirs();
                File file = new File(directory, "bubble_crop_" + editIdRef.value + ".jpg");
                FileOutputStream stream = new FileOutputStream(file);
                try {
                    cropped.compress(Bitmap.CompressFormat.JPEG, 95, stream);
                } catch (Throwable throwable) {
                    // If compress throws, the stream is closed with that error kept as the primary
                    // one, and then the error is rethrown.
                    Closeables.closeFinally(stream, throwable);
                    throw throwable;
                }
                stream.close();
                imagePathRef.value = file.getAbsolutePath();
                // The new bounds are recorded only after the file is written and closed, so a
                // failed write keeps the previous crop as the comparison base.
                cropBoundsRef.value = normalizedCrop;
            }
            // Controls are disabled before the request goes out, and refreshSelection receives the
            // same busy flag so it sees the new state.
            busyFlag.value = true;
            saveButton.setEnabled(false);
            retryButton.setEnabled(false);
            cropView.setEnabled(false);
            BubbleOverlayService.refreshSelection(stateMap, busyFlag2, refOne, activeKeys, busyFlag);
            statusText.setText("Saving this crop\u2026");
            // Argument map for replaceCrop; the group and item ids come from itemInfo and are null
            // if those keys are absent.
            PriceEntry[] pairs = new PriceEntry[5];
            pairs[0] = new PriceEntry("scanRequestId", service.scanRequestId);
            pairs[1] = new PriceEntry("groupId", itemInfo.get("group_id"));
            pairs[2] = new PriceEntry("itemId", itemInfo.get("item_id"));
            pairs[3] = new PriceEntry("imagePath", imagePathRef.value);
            pairs[4] = new PriceEntry("editRequestId", editIdRef.value);
            Map arguments = MapUtil.mapOf(pairs);
            // The callback gets the normalized crop plus every piece of overlay state held here,
            // so it can update or restore the UI when the reply comes back.
            CropEditorCallback resultHandler = new CropEditorCallback(service, coachTipController,
                    busyFlag, cropExtras, itemInfo, normalizedCrop, cropParams, refTwo, cropRect, screenWidth, screenHeight,
                    extraMap, refThree, dialogTask, saveButton, retryButton, cropView, statusText, stateMap,
                    busyFlag2, refOne, activeKeys, itemList, refFour, refFive, optionList, infoText, errorCount,
                    itemsSkipped, refSix, refSeven, accent, refEight, windowManager);
            coachTipController.invokeMethod("replaceCrop", arguments, resultHandler);
        } catch (Exception exception) {
            // Reverses the lock-down above and re-enables the controls so the user can try again.
            busyFlag.value = false;
            saveButton.setEnabled(true);
            retryButton.setEnabled(true);
            cropView.setEnabled(true);
            BubbleOverlayService.refreshSelection(stateMap, busyFlag2, refOne, activeKeys, busyFlag);
            statusText.setText("Could not prepare crop: " + exception.getMessage());
        }
    }
}
