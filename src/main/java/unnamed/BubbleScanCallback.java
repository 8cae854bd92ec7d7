/*
 * Handles the three ways a headless bubble scan can end: a call with no data (flush), an error
 * reply (sendData) or a result (restoreValue). Each path runs only if no earlier reply on this
 * callback has run, the bubble is still enabled, and the service still holds the engine that
 * started this scan. It then cancels the pending timeout. Failures free the headless engine and
 * show a status message. A usable result is parsed into item maps and turned into a results card,
 * plus a photo overlay with chips when a selection exists. The card's listeners share state
 * through holder objects.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.belnoren.relist_app.BubbleOverlayService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class BubbleScanCallback implements RestorationChannel {
    /**
     * Set by the first reply that is accepted, so any later reply on this callback does nothing.
     * The flag object comes from the caller, so other code holding it can also see that the scan
     * has ended.
     */
    public final ActionFlag done;
    public final BubbleOverlayService service;
    /**
     * The engine that started this scan. If the service's engine is no longer this one, replies
     * are ignored, so a late reply from an old scan cannot overwrite the screen of a newer scan.
     */
    public final FlutterEngine scanSession;
    public final Handler handler;
    /**
     * Removed from the handler as soon as a reply is accepted, so the timeout no longer runs after
     * the outcome has been handled.
     */
    public final TimeoutRunnable timeout;
    public final String statusTitle;
    public final String statusSource;

    public BubbleScanCallback(ActionFlag done, BubbleOverlayService service, FlutterEngine scanSession, Handler handler, TimeoutRunnable timeout, String statusTitle, String statusSource) {
        this.done = done;
        this.service = service;
        this.scanSession = scanSession;
        this.handler = handler;
        this.timeout = timeout;
        this.statusTitle = statusTitle;
        this.statusSource = statusSource;
    }

    /**
     * Treats a reply with no data as a failed start. It marks the scan done, cancels the timeout,
     * frees the engine and shows a fixed message inviting a retry.
     */
    @Override
    public final void flush() {
        if (!this.done.value && BubbleOverlayService.bubbleEnabled && this.service.flutterEngine == this.scanSession) {
            this.done.value = true;
            this.handler.removeCallbacks(this.timeout);
            this.service.releaseHeadlessEngine();
            this.service.showScanStatus(this.statusTitle, "Bubble scanning could not start. Tap Retry to try again.", this.statusSource, true);
        }
    }

    @Override
    public final void sendData(String errorCode, String errorMessage, Object errorDetails) {
        if (!this.done.value && BubbleOverlayService.bubbleEnabled && this.service.flutterEngine == this.scanSession) {
            this.done.value = true;
            this.handler.removeCallbacks(this.timeout);
            // The trim removes the trailing space left when the message is null. For example, code
            // "E1" with a null message gives "Bubble scan failed: E1".
            String message = StringUtil.trim("Bubble scan failed: " + errorCode + " " + (errorMessage == null ? "" : errorMessage)).toString();
            OverlayLog.error(this.service, message);
            this.service.releaseHeadlessEngine();
            this.service.showScanStatus(this.statusTitle, message, this.statusSource, true);
        }
    }

    /**
     * Expects a Map. A non-map value, or a map whose "error" entry is a String, takes the failure
     * path. Any other map builds the results screen.
     */
    @Override
    public final void restoreValue(Object obj) {
        if (!this.done.value && BubbleOverlayService.bubbleEnabled && this.service.flutterEngine == this.scanSession) {
            this.done.value = true;
            this.handler.removeCallbacks(this.timeout);
            Map map = obj instanceof Map ? (Map) obj : null;
            Object errorValue = map != null ? map.get("error") : null;
            String error = errorValue instanceof String ? (String) errorValue : null;
            // An "error" entry that is not a String is ignored, and the map is still treated as a
            // success.
            if (map == null || error != null) {
                if (error == null) {
                    // Only a non-map result reaches this point without a message, so it gets a
                    // generic one.
                    error = "Bubble scan returned nothing usable.";
                }
                OverlayLog.error(this.service, error);
                this.service.releaseHeadlessEngine();
                this.service.showScanStatus(this.statusTitle, error, this.statusSource, true);
                return;
            }
            OverlayLog.success(this.service);
            BubbleOverlayService bubbleOverlayService = this.service;
            // Clears earlier status views before the results card and overlay are added, so the
            // scanning status does not stay on screen under them.
            bubbleOverlayService.removeStatusViews();
            Object systemService = bubbleOverlayService.getSystemService("window");
            WindowManager windowManager = (WindowManager) systemService;
            // The same window manager is stored on the service and passed to the listeners below,
            // which add and remove the overlay windows.
            bubbleOverlayService.windowManager = windowManager;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Real metrics include the system bars, so the width and height are the full screen in
            // pixels. They are used for tile layout, the card width and the list height.
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
            // A null rectangle means there is no selected region. In that case the photo overlay
            // and chips are skipped and only the card is shown.
            RectF rectF = bubbleOverlayService.selectionRect;
            Object itemsValue = map.get("items");
            List itemList = itemsValue instanceof List ? (List) itemsValue : null;
            // A missing or non-list "items" value becomes an empty list.
            Iterable allItems = itemList == null ? DefaultLists.EMPTY : itemList;
            ArrayList itemMaps = new ArrayList<>();
            for (Object next : allItems) {
                Map itemMap = next instanceof Map ? (Map) next : null;
                // Entries that are not maps are dropped, so every element of items is a Map and
                // the cast in the chip loop cannot fail.
                if (itemMap != null) {
                    itemMaps.add(itemMap);
                }
            }
            ArrayList items = new ArrayList<>(itemMaps);
            Object errorsValue = map.get("errors");
            List errors = errorsValue instanceof List ? (List) errorsValue : null;
            // A missing or wrongly typed "errors" entry counts as zero errors.
            int errorCount = errors != null ? errors.size() : 0;
            Object skippedValue = map.get("items_skipped");
            Number skippedNumber = skippedValue instanceof Number ? (Number) skippedValue : null;
            // A missing or non-numeric "items_skipped" counts as zero. intValue truncates
            // fractions, so 2.7 becomes 2.
            int itemsSkipped = skippedNumber != null ? skippedNumber.intValue() : 0;
            // These collections are created once here and handed to every listener and binder
            // below, so all of them see the same selection, rows, chips and overrides. Insertion
            // order keeps entries in the order items were added.
            LinkedHashSet selectedItems = new LinkedHashSet<>();
            LinkedHashMap rowViews = new LinkedHashMap<>();
            ValueHolder expandedRowRef = new ValueHolder();
            ActionFlag pricesRequested = new ActionFlag();
            LinkedHashMap chipViews = new LinkedHashMap<>();
            LinkedHashMap itemOverrides = new LinkedHashMap<>();
            LinkedHashMap rowCache = new LinkedHashMap<>();
            ValueHolder highlightRef = new ValueHolder();
            ActionFlag tilesVisible = new ActionFlag();
            // Tiles start visible, like the photo. The hide listeners flip these shared flags.
            tilesVisible.value = true;
            ValueHolder renderResultsRef = new ValueHolder();
            // Placeholders below are replaced once the real handlers are built.
            renderResultsRef.value = new PlaceholderAction(4);
            ScrollView scrollView = new ScrollView(bubbleOverlayService);
            LinearLayout resultsList = new LinearLayout(bubbleOverlayService);
            resultsList.setOrientation(LinearLayout.VERTICAL);
            scrollView.addView(resultsList);
            ValueHolder popupRef = new ValueHolder();
            ActionFlag dismissed = new ActionFlag();
            int accentColor = Color.parseColor("");
            Iterable paletteHex = ArrayUtil.listOf(new String[]{"", "", "", "", "", "", "", ""});
            ArrayList palette = new ArrayList<>(CollectionUtil.sizeOrDefault(paletteHex));
            // The palette holds one parsed colour per entry of the list, in list order. It is
            // passed to chips, rows and the feedback listener.
            for (String hex : (Iterable<String>) paletteHex) {
                palette.add(Integer.valueOf(Color.parseColor(hex)));
            }
            ValueHolder chipTapRef = new ValueHolder();
            // Replaced by the chip tap callback once the row views exist.
            chipTapRef.value = new PlaceholderCallback(2);
            ValueHolder photoOverlayRef = new ValueHolder();
            ActionFlag photoVisible = new ActionFlag();
            photoVisible.value = true;
            ValueHolder hidePhotoButtonRef = new ValueHolder();
            ValueHolder hideTilesButtonRef = new ValueHolder();
            ValueHolder primaryBinderRef = new ValueHolder();
            // Replaced with the first ResultsBinder. Chips created in the loop below get this
            // holder, not the binder itself, so taps reach the real binder.
            primaryBinderRef.value = new PlaceholderCallback(3);
            LinearLayout card = new LinearLayout(bubbleOverlayService);
            card.setOrientation(LinearLayout.VERTICAL);
            // Padding is 6 dp on the sides and 4 dp top and bottom, converted with toDp.
            card.setPadding(BubbleOverlayService.toDp(bubbleOverlayService, 6), BubbleOverlayService.toDp(bubbleOverlayService, 4), BubbleOverlayService.toDp(bubbleOverlayService, 6), BubbleOverlayService.toDp(bubbleOverlayService, 4));
            card.setBackground(BubbleOverlayService.createCardBackground(bubbleOverlayService));
            FrameLayout dragHandle = new FrameLayout(bubbleOverlayService);
            dragHandle.setContentDescription("Drag to move the results up or down");
            View handleBar = new View(bubbleOverlayService);
            GradientDrawable handleShape = new GradientDrawable();
            handleShape.setCornerRadius(BubbleOverlayService.toDp(bubbleOverlayService, 3));
            handleShape.setColor(Color.parseColor(""));
            handleBar.setBackground(handleShape);
            // A 44 by 5 dp rounded bar centred inside a 22 dp tall, full-width handle. Touch on
            // the handle drags the card.
            dragHandle.addView(handleBar, new FrameLayout.LayoutParams(BubbleOverlayService.toDp(bubbleOverlayService, 44), BubbleOverlayService.toDp(bubbleOverlayService, 5), Gravity.CENTER));
            card.addView(dragHandle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BubbleOverlayService.toDp(bubbleOverlayService, 22)));
            TextView summaryLabel = BubbleOverlayService.createLabel(bubbleOverlayService, "", 12.0f);
            // The summary label is also stored on the service, so code outside this method can
            // update it.
            bubbleOverlayService.secondaryText = summaryLabel;
            card.addView(summaryLabel);
            TextView totalLabel = BubbleOverlayService.createLabel(bubbleOverlayService, "", 13.0f);
            totalLabel.setTypeface(totalLabel.getTypeface(), Typeface.BOLD);
            totalLabel.setTextColor(Color.parseColor(""));
            // Both totals labels start hidden. Their visibility is left to the totals updater and
            // listeners that receive them.
            totalLabel.setVisibility(View.GONE);
            TextView cexTotalLabel = BubbleOverlayService.createLabel(bubbleOverlayService, "", 12.0f);
            cexTotalLabel.setTextColor(Color.parseColor(""));
            cexTotalLabel.setVisibility(View.GONE);
            cexTotalLabel.setContentDescription("CeX total. Tap to switch between cash and voucher");
            card.addView(totalLabel);
            card.addView(cexTotalLabel);
            ValueHolder totalsUpdaterRef = new ValueHolder();
            totalsUpdaterRef.value = new PlaceholderAction(4);
            LinearLayout buttonRows = new LinearLayout(bubbleOverlayService);
            buttonRows.setOrientation(LinearLayout.VERTICAL);
            LinearLayout topRow = new LinearLayout(bubbleOverlayService);
            topRow.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout bottomRow = new LinearLayout(bubbleOverlayService);
            bottomRow.setOrientation(LinearLayout.HORIZONTAL);
            buttonRows.addView(topRow);
            buttonRows.addView(bottomRow);
            card.addView(buttonRows);
            ValueHolder secondaryBinderRef = new ValueHolder();
            // Replaced with the second ResultsBinder.
            secondaryBinderRef.value = new PlaceholderCallback(4);
            if (rectF != null) {
                FrameLayout photoOverlay = new FrameLayout(bubbleOverlayService);
                // Tapping the photo overlay gets the shared visibility flags, button holders and
                // popup holder, so it can change the same state as the card buttons.
                photoOverlay.setOnClickListener(new TileTapListener(dismissed, photoVisible, tilesVisible, hidePhotoButtonRef, hideTilesButtonRef, popupRef, expandedRowRef, photoOverlayRef, windowManager, scrollView, bubbleOverlayService));
                if (bubbleOverlayService.imagePath != null) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A sample size of 2 decodes at half width and half height, a quarter of
                        // the pixels. For example, a 4000 by 3000 photo becomes 2000 by 1500,
                        // which FIT_XY then stretches to the overlay size.
                        options.inSampleSize = 2;
                        Bitmap decodeFile = BitmapFactory.decodeFile(bubbleOverlayService.imagePath, options);
                        // If decoding throws or returns null, the overlay is still shown with
                        // chips but without the photo.
                        if (decodeFile != null) {
                            ImageView imageView = new ImageView(bubbleOverlayService);
                            imageView.setImageBitmap(decodeFile);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            imageView.setContentDescription("Captured scan photo, not live tracking");
                            photoOverlay.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        }
                    } catch (Exception ignored) {
                    }
                }
                int itemCount = items.size();
                int index = 0;
                while (index < itemCount) {
                    Object entry = items.get(index);
                    index++;
                    Map item = (Map) entry;
                    List box = BubbleOverlayService.parseBoundingBox(item);
                    // Items with no parsable box, or whose bounds cannot be solved, get no chip.
                    // So chipViews may have fewer entries than items.
                    if (box != null) {
                        // Bounds are read as left at index 0 and right at index 2, giving the chip
                        // width. For example, left 120 and right 300 give a width of 180.
                        List bounds = TileLayoutSolver.solve(screenWidth, screenHeight, box, ArrayUtil.listOf(new Float[]{rectF.left, rectF.top, rectF.right, rectF.bottom}));
                        if (bounds != null) {
                            FrameLayout createItemChip = BubbleOverlayService.createItemChip(bubbleOverlayService, palette, chipTapRef, primaryBinderRef, items, item, ((Number) bounds.get(2)).intValue() - ((Number) bounds.get(0)).intValue());
                            chipViews.put(item, createItemChip);
                            photoOverlay.addView(createItemChip, BubbleOverlayService.createCropParams(rectF, bounds));
                        }
                    }
                }
                // The overlay window matches the selection rectangle, truncated to whole pixels.
                // It is tracked in overlayViews and in the holder so hide and dismiss logic can
                // reach it.
                windowManager.addView(photoOverlay, BubbleOverlayService.createOverlayParams((int) rectF.width(), (int) rectF.height(), (int) rectF.left, (int) rectF.top));
                bubbleOverlayService.overlayViews.add(photoOverlay);
                photoOverlayRef.value = photoOverlay;
            }
            ClickDebouncer debouncer = new ClickDebouncer(1, bubbleOverlayService);
            LazyValue bitmapHolder = new LazyValue(debouncer);
            // Mode 0 is MODE_PRIVATE. Both toggles default to false and are re-read from these
            // preferences each time results are shown.
            SharedPreferences sharedPreferences = bubbleOverlayService.getSharedPreferences("bubble_prefs", 0);
            ActionFlag tradeIn = new ActionFlag();
            tradeIn.value = sharedPreferences.getBoolean("trade_in", false);
            ActionFlag tradeInRequested = new ActionFlag();
            LinkedHashMap offersByItem = new LinkedHashMap<>();
            ActionFlag voucherTotals = new ActionFlag();
            voucherTotals.value = sharedPreferences.getBoolean("totals_voucher", false);
            BooleanHolder totalsHolder = new BooleanHolder();
            // Replaces the totals placeholder. Tapping the second totals label flips
            // voucherTotals, and the updater is reached again through the holder.
            totalsUpdaterRef.value = new PriceSummaryUpdater(items, totalLabel, cexTotalLabel, voucherTotals, bubbleOverlayService, totalsHolder, offersByItem);
            cexTotalLabel.setOnClickListener(new ToggleListener(voucherTotals, sharedPreferences, totalsUpdaterRef, 2));
            CompListBuilder resultsRefresher = new CompListBuilder(resultsList, rowViews, items, bubbleOverlayService, rowCache, selectedItems, offersByItem, palette, itemOverrides, bitmapHolder, dismissed, summaryLabel, errorCount, itemsSkipped, totalsUpdaterRef, chipViews, pricesRequested, expandedRowRef, highlightRef, accentColor, photoVisible, hidePhotoButtonRef, screenWidth, screenHeight, popupRef, photoOverlayRef, windowManager, renderResultsRef, tilesVisible, scrollView, hideTilesButtonRef, secondaryBinderRef, rectF, chipTapRef, primaryBinderRef, tradeIn, tradeInRequested);
            renderResultsRef.value = resultsRefresher;
            // The two binders differ only in their last argument, 0 or 1. Each receives both
            // binder holders, its own included, so they can hand off to each other.
            primaryBinderRef.value = new ResultsBinder(dismissed, items, highlightRef, photoVisible, chipViews, hidePhotoButtonRef, bubbleOverlayService, itemOverrides, screenWidth, screenHeight, popupRef, photoOverlayRef, windowManager, summaryLabel, selectedItems, errorCount, itemsSkipped, totalsUpdaterRef, rowViews, pricesRequested, expandedRowRef, accentColor, renderResultsRef, tilesVisible, scrollView, hideTilesButtonRef, secondaryBinderRef, rowCache, rectF, palette, chipTapRef, primaryBinderRef, 0);
            secondaryBinderRef.value = new ResultsBinder(dismissed, items, highlightRef, photoVisible, chipViews, hidePhotoButtonRef, bubbleOverlayService, itemOverrides, screenWidth, screenHeight, popupRef, photoOverlayRef, windowManager, summaryLabel, selectedItems, errorCount, itemsSkipped, totalsUpdaterRef, rowViews, pricesRequested, expandedRowRef, accentColor, renderResultsRef, tilesVisible, scrollView, hideTilesButtonRef, secondaryBinderRef, rowCache, rectF, palette, chipTapRef, primaryBinderRef, 1);
            // Built only now, after the shared row map exists. Chips created earlier reach it
            // through chipTapRef.
            chipTapRef.value = new ChipTapCallback(0, rowViews, tilesVisible, scrollView);
            // Inserted after the handle and the summary. The switch added later at the same index
            // pushes the list down one. The final order is handle, summary, switch, list, totals,
            // buttons. The list height is 38% of the screen, so 912 px on a 2400 px screen.
            card.addView(scrollView, 2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.38f)));
            Switch tradeInSwitch = new Switch(bubbleOverlayService);
            tradeInSwitch.setText("Trade in");
            tradeInSwitch.setTextSize(12.0f);
            tradeInSwitch.setTextColor(Color.WHITE);
            tradeInSwitch.setChecked(tradeIn.value);
            tradeInSwitch.setContentDescription("Show trade in offers on each result");
            tradeInSwitch.setPadding(BubbleOverlayService.toDp(bubbleOverlayService, 6), 0, BubbleOverlayService.toDp(bubbleOverlayService, 6), 0);
            // The switch listener gets the same state as requestTradeIn in the try block, so
            // toggling can reload offers and refresh the rows.
            tradeInSwitch.setOnCheckedChangeListener(new TradeInToggleListener(tradeIn, sharedPreferences, renderResultsRef, tradeInRequested, bubbleOverlayService, items, summaryLabel, offersByItem, selectedItems, errorCount, itemsSkipped, totalsUpdaterRef, chipViews, rowViews, pricesRequested, expandedRowRef, dismissed, highlightRef, accentColor));
            card.addView(tradeInSwitch, 2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, BubbleOverlayService.toDp(bubbleOverlayService, 40)));
            Button hideTilesButton = bubbleOverlayService.createStyledButton("secondary");
            hideTilesButton.setText("Hide tiles");
            hideTilesButton.setTextSize(12.0f);
            // The button is put in its holder so the tile tap and swipe listeners can update its
            // label or state too.
            hideTilesButtonRef.value = hideTilesButton;
            hideTilesButton.setOnClickListener(new HideTilesListener(dismissed, tilesVisible, scrollView, hideTilesButton, popupRef, expandedRowRef, windowManager, bubbleOverlayService));
            topRow.addView(hideTilesButton, BubbleOverlayService.createWeightedParams(bubbleOverlayService));
            Button hidePhotoButton = bubbleOverlayService.createStyledButton("secondary");
            hidePhotoButton.setText("Hide photo");
            hidePhotoButton.setTextSize(12.0f);
            // Put in its holder for the same reason, so the tile tap and swipe listeners can
            // update the photo button.
            hidePhotoButtonRef.value = hidePhotoButton;
            hidePhotoButton.setOnClickListener(new HidePhotoListener(photoVisible, hidePhotoButton, photoOverlayRef, windowManager));
            topRow.addView(hidePhotoButton, BubbleOverlayService.createWeightedParams(bubbleOverlayService));
            Button feedbackButton = bubbleOverlayService.createStyledButton("secondary");
            feedbackButton.setText("Feedback");
            feedbackButton.setTextSize(12.0f);
            feedbackButton.setContentDescription("Send feedback about this Bubble scan");
            feedbackButton.setOnClickListener(new BubbleFeedbackClickListener(dismissed, highlightRef, bubbleOverlayService, popupRef, screenWidth, items, screenHeight, expandedRowRef, windowManager, itemOverrides, palette, summaryLabel));
            topRow.addView(feedbackButton, BubbleOverlayService.createWeightedParams(bubbleOverlayService));
            Button closeButton = bubbleOverlayService.createStyledButton("secondary");
            closeButton.setText("Close");
            closeButton.setContentDescription("Close results. Nothing is saved unless you tap Keep");
            closeButton.setOnClickListener(new CancelClickListener(dismissed, bubbleOverlayService, popupRef, expandedRowRef, windowManager));
            bottomRow.addView(closeButton, BubbleOverlayService.createButtonParams(bubbleOverlayService));
            Button keepSelectedButton = bubbleOverlayService.createStyledButton("secondary");
            keepSelectedButton.setText("Keep selected");
            // Keep selected passes selectedItems first, while Keep all below passes items first.
            // The listener class is the same and only the argument order differs.
            keepSelectedButton.setOnClickListener(new BubbleKeepClickListener(selectedItems, summaryLabel, items, dismissed, bubbleOverlayService, itemOverrides, rowViews, pricesRequested, expandedRowRef, chipViews, highlightRef, renderResultsRef, popupRef, windowManager, photoOverlayRef, errorCount, itemsSkipped, totalsUpdaterRef, accentColor));
            bottomRow.addView(keepSelectedButton, BubbleOverlayService.createButtonParams(bubbleOverlayService));
            Button keepAllButton = bubbleOverlayService.createStyledButton("primary");
            keepAllButton.setText("Keep all");
            keepAllButton.setOnClickListener(new BubbleKeepClickListener(items, dismissed, bubbleOverlayService, summaryLabel, itemOverrides, rowViews, pricesRequested, expandedRowRef, selectedItems, chipViews, highlightRef, renderResultsRef, popupRef, windowManager, photoOverlayRef, errorCount, itemsSkipped, totalsUpdaterRef, accentColor));
            bottomRow.addView(keepAllButton, BubbleOverlayService.createButtonParams(bubbleOverlayService));
            // Stored on the service before it is added to the window, so removeStatusViews can
            // find the card.
            bubbleOverlayService.statusCard = card;
            // The swipe listener shares the visibility flags and holders with the tile tap
            // listener, so both change the same state.
            SwipeListener cardTouchListener = new SwipeListener(dismissed, photoVisible, tilesVisible, hidePhotoButtonRef, hideTilesButtonRef, popupRef, expandedRowRef, photoOverlayRef, windowManager, scrollView, bubbleOverlayService);
            card.setOnTouchListener(cardTouchListener);
            try {
                // The card is at most 760 dp wide and leaves a 16 dp margin. For example, on a
                // 1080 px screen where toDp gives 2090 and 44, the width is 1036 and the left
                // offset (1080 - 1036) / 2 = 22 centres it.
                int cardWidth = Math.min(BubbleOverlayService.toDp(bubbleOverlayService, 760), screenWidth - BubbleOverlayService.toDp(bubbleOverlayService, 16));
                ((Invokable) renderResultsRef.value).invoke();
                BubbleOverlayService.requestTradeIn(tradeIn, tradeInRequested, bubbleOverlayService, items, renderResultsRef, summaryLabel, offersByItem, selectedItems, errorCount, itemsSkipped, totalsUpdaterRef, chipViews, rowViews, pricesRequested, expandedRowRef, dismissed, highlightRef, accentColor);
                card.setAlpha(0.0f);
                // The card starts invisible and 24 dp low, then the animation below fades it in
                // and slides it up over 220 ms.
                card.setTranslationY(BubbleOverlayService.toDp(bubbleOverlayService, 24));
                // With bottom gravity, the y value of 28 dp lifts the card above the bottom edge,
                // not down from the top.
                WindowManager.LayoutParams params = BubbleOverlayService.createOverlayParams(cardWidth, WindowManager.LayoutParams.WRAP_CONTENT, (screenWidth - cardWidth) / 2, BubbleOverlayService.toDp(bubbleOverlayService, 28));
                // Gravity.BOTTOM | Gravity.START
                params.gravity = Gravity.BOTTOM | Gravity.START;
                // FLAG_WATCH_OUTSIDE_TOUCH
                params.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
                windowManager.addView(card, params);
                card.animate().alpha(1.0f).translationY(0.0f).setDuration(220L).setInterpolator(new DecelerateInterpolator()).start();
                DragReleaseAction dragRelease = new DragReleaseAction(card, bubbleOverlayService, 1);
                DragHelper dragHelper = new DragHelper(screenHeight, card, bubbleOverlayService);
                DragState dragStart = new DragState();
                TouchState dragOffset = new TouchState();
                // A new drag start and offset state is created for each card. The true flag is
                // passed along with the release action and the screen-height bounds helper.
                dragHandle.setOnTouchListener(new PhotoDragListener(bubbleOverlayService, card, dragStart, dragOffset, true, dragRelease, dragHelper));
                BubbleOverlayService.updateResultsSummary(summaryLabel, items, selectedItems, errorCount, itemsSkipped, totalsUpdaterRef, chipViews, rowViews, pricesRequested, expandedRowRef, dismissed, highlightRef, accentColor, bubbleOverlayService);
                CoachTipController themeController = bubbleOverlayService.methodChannel;
                // The coach tip is requested only when the service has a method channel.
                if (themeController != null) {
                    themeController.invokeMethod("coachTip", null, new ChannelResultHandler(bubbleOverlayService, card));
                }
            } catch (Exception e) {
                bubbleOverlayService.removeStatusViews();
                OverlayLog.error(bubbleOverlayService, "Cannot show results: " + e.getMessage());
                bubbleOverlayService.releaseHeadlessEngine();
            }
        }
    }
}
