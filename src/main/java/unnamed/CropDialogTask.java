/*
 * Packs the many pieces of result-card state into one Invokable so that a later invoke() either
 * rebuilds the result card or opens a crop editor for one item. The constructor used fixes kind.
 * Kinds 0 and 2 hand every field to BubbleOverlayService.showResultCard. Kind 1 decodes the
 * service's scan photo, swaps the current panel for a crop panel over that photo, and wires Cancel
 * and Save crop buttons. The ValueHolder and ActionFlag objects are shared by reference, so
 * anything written through them is seen by every task and listener that holds them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belnoren.relist_app.BubbleOverlayService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every field is final and set once by a constructor. invoke() reads the fields anew on each call
 * and returns UnitResult.INSTANCE from every branch, so the same task can be invoked more than
 * once.
 */
public final class CropDialogTask implements Invokable {

    // Selects which body invoke() runs
    public final int kind;

    public final Map item;
    /**
     * Kind 1 shows nothing while closedFlag.value is true.
     */
    public final ActionFlag closedFlag;
    /**
     * Declared as Object because the kind-2 constructor stores an ArrayList here while kinds 0 and
     * 1 store a Map. invoke() casts to the type its own kind was built with.
     */
    public final Object itemsState;
    public final ValueHolder selectionRef;
    public final ActionFlag editingFlag;
    /**
     * Kind 1 reads this as item to crop list through get(item). Kind 2 stores a LinkedHashMap here
     * and passes it first to showResultCard.
     */
    public final Map cropsByItem;
    public final ValueHolder pendingRef;
    public final BubbleOverlayService service;
    public final Map itemDetails;
    public final int screenWidth;
    public final int screenHeight;
    public final ValueHolder overlayRef;
    public final ValueHolder panelRef;
    public final WindowManager windowManager;
    public final TextView statusText;
    /**
     * Holds a LinkedHashSet for kind 2 but a Map for kinds 0 and 1, so each branch casts it
     * differently.
     */
    public final Object croppedItems;
    public final int displayIndex;
    public final int itemIndex;
    public final ValueHolder resultRef;
    /**
     * Holds a LinkedHashMap for kind 2 but a List for kinds 0 and 1.
     */
    public final Object items;
    public final ActionFlag savingFlag;
    public final ValueHolder activeRef;
    public final int itemCount;
    public final ValueHolder shareRef;
    public final ActionFlag scannerFlag;
    public final ScrollView scrollView;
    public final ValueHolder labelRef;
    public final ValueHolder dialogRef;
    /**
     * Holds a LinkedHashMap for kind 2 but a List for kinds 0 and 1.
     */
    public final Object savedItems;
    public final RectF anchorRect;
    /**
     * Holds an ArrayList for kind 2 but a Set for kinds 0 and 1.
     */
    public final Collection handledItems;
    public final ValueHolder qrRef;
    public final ValueHolder imageRef;

    /**
     * Builds a kind-2 task. Its concrete parameter types (ArrayList, LinkedHashMap, LinkedHashSet)
     * are the ones the default branch of invoke() casts back to.
     */
    public CropDialogTask(Map item, ActionFlag closedFlag, ArrayList itemsState, ValueHolder selectionRef, ActionFlag editingFlag, LinkedHashMap cropsByItem, ValueHolder pendingRef, BubbleOverlayService service, LinkedHashMap itemDetails, int screenWidth, int screenHeight, ValueHolder overlayRef, ValueHolder panelRef, WindowManager windowManager, TextView statusText, LinkedHashSet croppedItems, int displayIndex, int itemIndex, ValueHolder resultRef, LinkedHashMap items, ActionFlag savingFlag, ValueHolder activeRef, int itemCount, ValueHolder shareRef, ActionFlag scannerFlag, ScrollView scrollView, ValueHolder labelRef, ValueHolder dialogRef, LinkedHashMap savedItems, RectF anchorRect, ArrayList handledItems, ValueHolder qrRef, ValueHolder imageRef) {
        this.kind = 2;
        this.item = item;
        this.closedFlag = closedFlag;
        this.itemsState = itemsState;
        this.selectionRef = selectionRef;
        this.editingFlag = editingFlag;
        this.cropsByItem = cropsByItem;
        this.pendingRef = pendingRef;
        this.service = service;
        this.itemDetails = itemDetails;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.overlayRef = overlayRef;
        this.panelRef = panelRef;
        this.windowManager = windowManager;
        this.statusText = statusText;
        this.croppedItems = croppedItems;
        this.displayIndex = displayIndex;
        this.itemIndex = itemIndex;
        this.resultRef = resultRef;
        this.items = items;
        this.savingFlag = savingFlag;
        this.activeRef = activeRef;
        this.itemCount = itemCount;
        this.shareRef = shareRef;
        this.scannerFlag = scannerFlag;
        this.scrollView = scrollView;
        this.labelRef = labelRef;
        this.dialogRef = dialogRef;
        this.savedItems = savedItems;
        this.anchorRect = anchorRect;
        this.handledItems = handledItems;
        this.qrRef = qrRef;
        this.imageRef = imageRef;
    }

    /**
     * Builds a kind-0 task; kind 1 uses this constructor to make its way back to the result card.
     * Many parameters share a type (ValueHolder, Map, int), so only their position decides which
     * field each value lands in.
     */
    public CropDialogTask(Map item, ActionFlag closedFlag, List items, ValueHolder selectionRef, ActionFlag editingFlag, Map itemsState, ValueHolder pendingRef, BubbleOverlayService service, Map cropsByItem, int screenWidth, int screenHeight, ValueHolder overlayRef, ValueHolder panelRef, WindowManager windowManager, TextView statusText, Set handledItems, int displayIndex, int itemIndex, ValueHolder resultRef, Map itemDetails, ActionFlag savingFlag, ValueHolder activeRef, int itemCount, ValueHolder shareRef, ActionFlag scannerFlag, ScrollView scrollView, ValueHolder labelRef, ValueHolder dialogRef, Map croppedItems, RectF anchorRect, List savedItems, ValueHolder qrRef, ValueHolder imageRef) {
        this.kind = 0;
        this.item = item;
        this.closedFlag = closedFlag;
        this.items = items;
        this.selectionRef = selectionRef;
        this.editingFlag = editingFlag;
        this.itemsState = itemsState;
        this.pendingRef = pendingRef;
        this.service = service;
        this.cropsByItem = cropsByItem;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.overlayRef = overlayRef;
        this.panelRef = panelRef;
        this.windowManager = windowManager;
        this.statusText = statusText;
        this.handledItems = handledItems;
        this.displayIndex = displayIndex;
        this.itemIndex = itemIndex;
        this.resultRef = resultRef;
        this.itemDetails = itemDetails;
        this.savingFlag = savingFlag;
        this.activeRef = activeRef;
        this.itemCount = itemCount;
        this.shareRef = shareRef;
        this.scannerFlag = scannerFlag;
        this.scrollView = scrollView;
        this.labelRef = labelRef;
        this.dialogRef = dialogRef;
        this.croppedItems = croppedItems;
        this.anchorRect = anchorRect;
        this.savedItems = savedItems;
        this.qrRef = qrRef;
        this.imageRef = imageRef;
    }

    /**
     * Builds a kind-1 crop-editor task from the same kinds of values as the kind-0 constructor,
     * but in another order. For example, statusText comes before panelRef and the three ints come
     * later, so callers must follow this exact signature.
     */
    public CropDialogTask(Map item, ActionFlag closedFlag, List items, ValueHolder selectionRef, ActionFlag editingFlag, Map itemsState, ValueHolder pendingRef, BubbleOverlayService service, Map cropsByItem, int screenWidth, int screenHeight, ValueHolder overlayRef, TextView statusText, ValueHolder panelRef, WindowManager windowManager, Map itemDetails, ActionFlag savingFlag, Set handledItems, Map croppedItems, ValueHolder resultRef, RectF anchorRect, ValueHolder activeRef, List savedItems, ValueHolder shareRef, ValueHolder labelRef, int displayIndex, int itemIndex, ValueHolder dialogRef, int itemCount, ActionFlag scannerFlag, ScrollView scrollView, ValueHolder qrRef, ValueHolder imageRef) {
        this.kind = 1;
        this.item = item;
        this.closedFlag = closedFlag;
        this.items = items;
        this.selectionRef = selectionRef;
        this.editingFlag = editingFlag;
        this.itemsState = itemsState;
        this.pendingRef = pendingRef;
        this.service = service;
        this.cropsByItem = cropsByItem;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.overlayRef = overlayRef;
        this.statusText = statusText;
        this.panelRef = panelRef;
        this.windowManager = windowManager;
        this.itemDetails = itemDetails;
        this.savingFlag = savingFlag;
        this.handledItems = handledItems;
        this.croppedItems = croppedItems;
        this.resultRef = resultRef;
        this.anchorRect = anchorRect;
        this.activeRef = activeRef;
        this.savedItems = savedItems;
        this.shareRef = shareRef;
        this.labelRef = labelRef;
        this.displayIndex = displayIndex;
        this.itemIndex = itemIndex;
        this.dialogRef = dialogRef;
        this.itemCount = itemCount;
        this.scannerFlag = scannerFlag;
        this.scrollView = scrollView;
        this.qrRef = qrRef;
        this.imageRef = imageRef;
    }

    @Override
    public final Object invoke() {
        // Only 0, 1 and 2 are ever assigned. 0 and 2 just forward to showResultCard, 1 builds the
        // crop panel, and kind 2 lands in default.
        switch (this.kind) {
            case 0: {
                Map item = this.item;
                ActionFlag closedFlag = this.closedFlag;
                List items = (List) this.items;
                ValueHolder selectionRef = this.selectionRef;
                ActionFlag editingFlag = this.editingFlag;
                Map itemsState = (Map) this.itemsState;
                ValueHolder pendingRef = this.pendingRef;
                BubbleOverlayService service = this.service;
                Map cropsByItem = this.cropsByItem;
                int screenWidth = this.screenWidth;
                int screenHeight = this.screenHeight;
                ValueHolder overlayRef = this.overlayRef;
                ValueHolder panelRef = this.panelRef;
                WindowManager windowManager = this.windowManager;
                TextView statusText = this.statusText;
                Set handledItems = (Set) this.handledItems;
                int displayIndex = this.displayIndex;
                int itemIndex = this.itemIndex;
                ValueHolder resultRef = this.resultRef;
                Map itemDetails = this.itemDetails;
                ActionFlag savingFlag = this.savingFlag;
                ValueHolder activeRef = this.activeRef;
                int itemCount = this.itemCount;
                ValueHolder shareRef = this.shareRef;
                ActionFlag scannerFlag = this.scannerFlag;
                ScrollView scrollView = this.scrollView;
                ValueHolder labelRef = this.labelRef;
                ValueHolder dialogRef = this.dialogRef;
                // Each cast matches the type the kind-0 constructor accepted. itemsState is passed
                // first, and item, anchorRect and the remaining holders follow at the end.
                BubbleOverlayService.showResultCard(itemsState, closedFlag, items, selectionRef, editingFlag, cropsByItem, pendingRef, service, itemDetails, screenWidth, screenHeight, overlayRef, panelRef, windowManager, statusText, handledItems, displayIndex, itemIndex, resultRef, (Map) this.croppedItems, savingFlag, activeRef, itemCount, shareRef, scannerFlag, scrollView, labelRef, dialogRef, item, this.anchorRect, (List) this.savedItems, this.qrRef, this.imageRef);
                return UnitResult.INSTANCE;
            }
            case 1: {
                Map item = this.item;
                ActionFlag closedFlag = this.closedFlag;
                List items = (List) this.items;
                ValueHolder selectionRef = this.selectionRef;
                ActionFlag editingFlag = this.editingFlag;
                Map itemsState = (Map) this.itemsState;
                ValueHolder pendingRef = this.pendingRef;
                BubbleOverlayService service = this.service;
                Map cropsByItem = this.cropsByItem;
                int screenWidth = this.screenWidth;
                int screenHeight = this.screenHeight;
                ValueHolder overlayRef = this.overlayRef;
                TextView statusText = this.statusText;
                ValueHolder panelRef = this.panelRef;
                WindowManager windowManager = this.windowManager;
                Map itemDetails = this.itemDetails;
                ActionFlag savingFlag = this.savingFlag;
                Set handledItems = (Set) this.handledItems;
                Map croppedItems = (Map) this.croppedItems;
                ValueHolder resultRef = this.resultRef;
                RectF anchorRect = this.anchorRect;
                ValueHolder activeRef = this.activeRef;
                List savedItems = (List) this.savedItems;
                ValueHolder shareRef = this.shareRef;
                ValueHolder labelRef = this.labelRef;
                int displayIndex = this.displayIndex;
                int itemIndex = this.itemIndex;
                ValueHolder dialogRef = this.dialogRef;
                int itemCount = this.itemCount;
                ActionFlag scannerFlag = this.scannerFlag;
                ScrollView scrollView = this.scrollView;
                ValueHolder qrRef = this.qrRef;
                ValueHolder imageRef = this.imageRef;
                boolean bubbleEnabled = BubbleOverlayService.bubbleEnabled;
                // Callback handed to the dialog buttons to rebuild the result card
                CropDialogTask reopenResults = new CropDialogTask(item, closedFlag, items, selectionRef, editingFlag, itemsState, pendingRef, service, cropsByItem, screenWidth, screenHeight, overlayRef, activeRef, windowManager, statusText, handledItems, displayIndex, itemIndex, dialogRef, itemDetails, savingFlag, panelRef, itemCount, resultRef, scannerFlag, scrollView, qrRef, imageRef, croppedItems, anchorRect, savedItems, shareRef, labelRef);
                // Boxed bounds for the whole-image default crop chosen further down.
                Float zero = 0.0F;
                Float one = 1.0F;
                // A null imagePath also ends here without any message. Only a path whose file
                // cannot be decoded reports to statusText.
                if (!closedFlag.value) {
                    String photoPath = service.imagePath;
                    if (photoPath != null) {
                        Bitmap bitmap = null;
                        try {
                            // decodeFile returns null when the data cannot be decoded, and an
                            // exception leaves bitmap null too, so both reach the message below.
                            bitmap = BitmapFactory.decodeFile(photoPath);
                        } catch (Exception e) {
                            // an unreadable photo is handled as a missing one below
                        }
                        if (bitmap == null) {
                            statusText.setText("Original scan photo is unavailable.");
                        } else {
                            // Runs before overlayRef is overwritten further down, so it still sees
                            // the panel held there until now.
                            BubbleOverlayService.removeResultView(overlayRef, panelRef, windowManager, service);
                            LinearLayout layout = new LinearLayout(service);
                            layout.setOrientation(LinearLayout.VERTICAL);
                            layout.setBackground(BubbleOverlayService.createCardBackground(service));
                            layout.addView(BubbleOverlayService.createLabel(service,
                                    "Adjust this item's crop \u00b7 original photo is kept", 14.0F));
                            // Panel width is 420dp, capped to the screen width less 16dp. If toDp
                            // gives 1000 for 420 and 40 for 16 on a 1080px screen, width is
                            // min(1000, 1040) = 1000.
                            int width = Math.min(BubbleOverlayService.toDp(service, 420), screenWidth - BubbleOverlayService.toDp(service, 16));
                            // This is the height the photo takes at that width, capped to half the
                            // screen. A 3000x4000 photo at width 1000 wants 1333, and a
                            // 2000px-high screen caps it at 1000. A 4000x3000 photo wants only
                            // 750.
                            int fittedHeight = Math.min(screenHeight / 2,
                                    (int) ((float) bitmap.getHeight() * width / bitmap.getWidth()));
                            // The panel is at least 80dp tall; a larger fitted height replaces
                            // this floor.
                            int height = BubbleOverlayService.toDp(service, 80);
                            if (fittedHeight >= height) {
                                height = fittedHeight;
                            }
                            float heightF = height;
                            // Recomputes width from the final height so the photo keeps its shape.
                            // The 3000x4000 example becomes 3000*1000/4000 = 750 by 1000, and the
                            // 4000x3000 one stays 1000 by 750. If the 80dp floor raised height,
                            // the scaled width can exceed width, which min() clamps.
                            int imageWidth = Math.min(width, (int) (bitmap.getWidth() * heightF / bitmap.getHeight()));
                            // Integer truncation of a very tall, narrow photo can give 0, and a
                            // zero-width view would hide both image and crop overlay.
                            if (imageWidth < 1) {
                                imageWidth = 1;
                            }
                            ViewGroup group = new FrameLayout(service);
                            ImageView imageView = new ImageView(service);
                            imageView.setImageBitmap(bitmap);
                            // FIT_XY stretches the bitmap to exactly imageWidth by height. That
                            // keeps the photo's shape except where the floor or a clamp changed
                            // only one side.
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            group.addView(imageView, new FrameLayout.LayoutParams(imageWidth, height));
                            // Laid over the image at the same imageWidth by height in the same
                            // FrameLayout, so crop fractions land on the displayed photo.
                            CropOverlayView cropView = new CropOverlayView(service, 16);
                            // Fallback order is this item's saved crop, then parseBoundingBox, then the
                            // whole image as [0, 0, 1, 1].
                            List crop = (List) cropsByItem.get(item);
                            // Crop lists hold left, top, right and bottom as fractions of the view
                            // size. They are read below through Number.floatValue, so Float or
                            // Double elements both work.
                            if (crop == null) {
                                crop = BubbleOverlayService.parseBoundingBox(item);
                                if (crop == null) {
                                    crop = ArrayUtil.listOf(new Float[]{zero, zero, one, one});
                                }
                            }
                            cropView.initialRect = crop;
                            // A view just created has not been laid out, so its size is 0 here and
                            // this pixel rect is skipped. initialRect above is set regardless.
                            if (cropView.getWidth() > 0 && cropView.getHeight() > 0) {
                                // For a 500x400 view and the crop [0.1, 0.2, 0.9, 0.8], the pixel
                                // rect would be (50, 80, 450, 320).
                                RectF rect = cropView.cropRect;
                                float leftFraction = ((Number) crop.get(0)).floatValue();
                                float left = cropView.getWidth() * leftFraction;
                                float topFraction = ((Number) crop.get(1)).floatValue();
                                float top = cropView.getHeight() * topFraction;
                                float rightFraction = ((Number) crop.get(2)).floatValue();
                                rect.set(left, top, cropView.getWidth() * rightFraction,
                                        ((Number) crop.get(3)).floatValue() * cropView.getHeight());
                                // Redraws the overlay so the new rect shows.
                                cropView.invalidate();
                            }
                            group.addView(cropView, new FrameLayout.LayoutParams(imageWidth, height));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, height);
                            params.gravity = Gravity.CENTER_HORIZONTAL;
                            layout.addView(group, params);
                            TextView hint = BubbleOverlayService.createLabel(service,
                                    "Drag the corners, then save. No new identification or paid call.", 12.0F);
                            layout.addView(hint);
                            LinearLayout buttonRow = new LinearLayout(service);
                            buttonRow.setOrientation(LinearLayout.HORIZONTAL);
                            Button cancelButton = service.createStyledButton("secondary");
                            cancelButton.setText("Cancel");
                            // Cancel receives the kind-0 task together with the refs and window
                            // manager that hold this panel.
                            cancelButton.setOnClickListener(new CancelCropClickListener(reopenResults, overlayRef, panelRef, windowManager, service));
                            buttonRow.addView(cancelButton,
                                    new LinearLayout.LayoutParams(0, BubbleOverlayService.toDp(service, 48), 1.0F));
                            // Three new holders are made for each crop panel opened and are passed
                            // only to the Save listener, so nothing from an earlier panel carries
                            // over.
                            ValueHolder savedCropRef = new ValueHolder();
                            ValueHolder saveResultRef = new ValueHolder();
                            ValueHolder saveTaskRef = new ValueHolder();
                            Button saveButton = service.createStyledButton("primary");
                            saveButton.setText("Save crop");
                            // Save receives both the displayed size (imageWidth by height) and the
                            // full bitmap. It also gets the hint label, both buttons, the kind-0
                            // task and all the state the result card uses.
                            saveButton.setOnClickListener(new CropSaveClickListener(closedFlag, service, cropView, imageWidth, height, bitmap, hint, savedCropRef,
                                    saveTaskRef, saveResultRef, saveButton, cancelButton, item, itemDetails, savingFlag, panelRef, handledItems, cropsByItem, croppedItems, resultRef, anchorRect, screenWidth, screenHeight, itemsState,
                                    activeRef, reopenResults, savedItems, shareRef, labelRef, items, statusText, displayIndex, itemIndex, dialogRef, selectionRef, itemCount, overlayRef, windowManager));
                            LinearLayout.LayoutParams saveParams = new LinearLayout.LayoutParams(0,
                                    BubbleOverlayService.toDp(service, 48), 1.0F);
                            buttonRow.addView(saveButton, saveParams);
                            layout.addView(buttonRow);
                            // Recorded before addView, so a later removeResultView finds this panel.
                            overlayRef.value = layout;
                            // x = (screenWidth - width) / 2 centres the panel; a 1080px screen
                            // with width 1000 gives x = 40. The y offset is 40dp, and the height
                            // wraps the content.
                            windowManager.addView(layout,
                                    BubbleOverlayService.createOverlayParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, (screenWidth - width) / 2,
                                    BubbleOverlayService.toDp(service, 40)));
                            // The panel is also kept in the service's own overlayViews list,
                            // beside overlayRef.
                            service.overlayViews.add(layout);
                        }
                    }
                }
                // Reached whether or not a panel was shown, so the caller cannot tell which
                // happened.
                return UnitResult.INSTANCE;
            }
            // Reached only through the kind-2 constructor; each cast below matches one of its
            // concrete parameter types.
            default: {
                Map item = this.item;
                ActionFlag closedFlag = this.closedFlag;
                ArrayList itemsState = (ArrayList) this.itemsState;
                ValueHolder selectionRef = this.selectionRef;
                ActionFlag editingFlag = this.editingFlag;
                LinkedHashMap cropsByItem = (LinkedHashMap) this.cropsByItem;
                ValueHolder pendingRef = this.pendingRef;
                BubbleOverlayService service = this.service;
                LinkedHashMap itemDetails = (LinkedHashMap) this.itemDetails;
                int screenWidth = this.screenWidth;
                int screenHeight = this.screenHeight;
                ValueHolder overlayRef = this.overlayRef;
                ValueHolder panelRef = this.panelRef;
                WindowManager windowManager = this.windowManager;
                TextView statusText = this.statusText;
                LinkedHashSet croppedItems = (LinkedHashSet) this.croppedItems;
                int displayIndex = this.displayIndex;
                int itemIndex = this.itemIndex;
                ValueHolder resultRef = this.resultRef;
                LinkedHashMap items = (LinkedHashMap) this.items;
                ActionFlag savingFlag = this.savingFlag;
                ValueHolder activeRef = this.activeRef;
                int itemCount = this.itemCount;
                ValueHolder shareRef = this.shareRef;
                ActionFlag scannerFlag = this.scannerFlag;
                ScrollView scrollView = this.scrollView;
                ValueHolder labelRef = this.labelRef;
                ValueHolder dialogRef = this.dialogRef;
                // Values sit in other positions than in kind 0. cropsByItem goes first, itemsState
                // third, itemDetails sixth and items ninth, following the names the kind-2
                // constructor gave its parameters.
                BubbleOverlayService.showResultCard(cropsByItem, closedFlag, itemsState, selectionRef, editingFlag, itemDetails, pendingRef, service, items, screenWidth, screenHeight, overlayRef, panelRef, windowManager, statusText, croppedItems, displayIndex, itemIndex, resultRef,
                        (LinkedHashMap) this.savedItems, savingFlag, activeRef, itemCount, shareRef, scannerFlag, scrollView, labelRef, dialogRef, item, this.anchorRect, (ArrayList) this.handledItems, this.qrRef,
                        this.imageRef);
                return UnitResult.INSTANCE;
            }
        }
    }
}
