/*
 * Rebuilds a grid of item cards inside a container, three cards to a row. It clears the old views
 * and sorts the items, then splits them into rows. For each item map it derives a title, up to
 * three eBay comparables, a review flag, a price, thumbnails, a status label, a cropped bitmap and
 * trade-in text, and wraps them in an ItemCardView with freshly built action objects. itemViews
 * and bitmapCache are filled as a side effect and shared with those actions. Once every row is
 * added, the selection display is refreshed from itemViews.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belnoren.relist_app.BubbleOverlayService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.RandomAccess;

/**
 * Holds every collaborator invoke needs. The fields are never reassigned, but invoke mutates the
 * maps and sets they point to, so repeated calls rebuild from the current contents.
 */
public final class CompListBuilder implements Invokable {
    public final LinearLayout container;
    /**
     * Maps each item map to its card view. It is cleared at the start of invoke and refilled in
     * display order.
     */
    public final LinkedHashMap itemViews;
    public final ArrayList items;
    public final BubbleOverlayService service;
    /**
     * Per-item crop cache keyed by the item map. A stored null cannot be told apart from a missing
     * entry, so items without a crop are recomputed on every rebuild.
     */
    public final LinkedHashMap bitmapCache;
    public final LinkedHashSet selectedItems;
    /**
     * Read both through resolveCexPrice and by itemKey. A Map value under an item's key is what
     * enables the trade-in action.
     */
    public final LinkedHashMap cexOffers;
    public final ArrayList excludedTitles;
    /**
     * Per-item crop boxes, preferred over the box parsed from the item itself.
     */
    public final LinkedHashMap cropRegions;
    /**
     * Only evaluated when an item has a crop box and no cached bitmap.
     */
    public final LazyValue imageSource;
    public final ActionFlag priceListener;
    public final TextView headerView;
    public final int columnCount;
    public final int rowHeight;
    public final ValueHolder tapHandler;
    public final LinkedHashMap bubbleStates;
    public final ActionFlag resultCallback;
    public final ValueHolder onConfirm;
    public final ValueHolder onTrade;
    public final int accent;
    public final ActionFlag onDismiss;
    public final ValueHolder onSelect;
    public final int screenWidth;
    public final int screenHeight;
    public final ValueHolder onLongPress;
    public final ValueHolder onScan;
    public final WindowManager windowManager;
    public final ValueHolder onOpenWeb;
    public final ActionFlag onDrag;
    public final ScrollView scrollView;
    public final ValueHolder onEdit;
    public final ValueHolder onClose;
    public final RectF bounds;
    public final ValueHolder onRefresh;
    public final ValueHolder onHide;
    public final ActionFlag tradeInEnabled;
    public final ActionFlag tradeInPending;

    public CompListBuilder(
            LinearLayout container,
            LinkedHashMap itemViews,
            ArrayList items,
            BubbleOverlayService service,
            LinkedHashMap bitmapCache,
            LinkedHashSet selectedItems,
            LinkedHashMap cexOffers,
            ArrayList excludedTitles,
            LinkedHashMap cropRegions,
            LazyValue imageSource,
            ActionFlag priceListener,
            TextView headerView,
            int columnCount,
            int rowHeight,
            ValueHolder tapHandler,
            LinkedHashMap bubbleStates,
            ActionFlag resultCallback,
            ValueHolder onConfirm,
            ValueHolder onTrade,
            int accent,
            ActionFlag onDismiss,
            ValueHolder onSelect,
            int screenWidth,
            int screenHeight,
            ValueHolder onLongPress,
            ValueHolder onScan,
            WindowManager windowManager,
            ValueHolder onOpenWeb,
            ActionFlag onDrag,
            ScrollView scrollView,
            ValueHolder onEdit,
            ValueHolder onClose,
            RectF bounds,
            ValueHolder onRefresh,
            ValueHolder onHide,
            ActionFlag tradeInEnabled,
            ActionFlag tradeInPending) {
        this.container = container;
        this.itemViews = itemViews;
        this.items = items;
        this.service = service;
        this.bitmapCache = bitmapCache;
        this.selectedItems = selectedItems;
        this.cexOffers = cexOffers;
        this.excludedTitles = excludedTitles;
        this.cropRegions = cropRegions;
        this.imageSource = imageSource;
        this.priceListener = priceListener;
        this.headerView = headerView;
        this.columnCount = columnCount;
        this.rowHeight = rowHeight;
        this.tapHandler = tapHandler;
        this.bubbleStates = bubbleStates;
        this.resultCallback = resultCallback;
        this.onConfirm = onConfirm;
        this.onTrade = onTrade;
        this.accent = accent;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.onLongPress = onLongPress;
        this.onScan = onScan;
        this.windowManager = windowManager;
        this.onOpenWeb = onOpenWeb;
        this.onDrag = onDrag;
        this.scrollView = scrollView;
        this.onEdit = onEdit;
        this.onClose = onClose;
        this.bounds = bounds;
        this.onRefresh = onRefresh;
        this.onHide = onHide;
        this.tradeInEnabled = tradeInEnabled;
        this.tradeInPending = tradeInPending;
    }

    /**
     * Runs the whole rebuild and returns UnitResult.INSTANCE. It must run on a thread that may
     * touch these views, since it removes and adds children directly.
     */
    @Override
    public final Object invoke() {
        ViewGroup container = this.container;
        LinkedHashMap itemViews = this.itemViews;
        ArrayList items = this.items;
        BubbleOverlayService service = this.service;
        LinkedHashMap bitmapCache = this.bitmapCache;
        LinkedHashSet selectedItems = this.selectedItems;
        LinkedHashMap cexOffers = this.cexOffers;
        ArrayList excludedTitles = this.excludedTitles;
        LinkedHashMap cropRegions = this.cropRegions;
        LazyValue imageSource = this.imageSource;
        ActionFlag priceListener = this.priceListener;
        TextView headerView = this.headerView;
        int columnCount = this.columnCount;
        int rowHeight = this.rowHeight;
        ValueHolder tapHandler = this.tapHandler;
        LinkedHashMap bubbleStates = this.bubbleStates;
        ActionFlag resultCallback = this.resultCallback;
        ValueHolder onConfirm = this.onConfirm;
        ValueHolder onTrade = this.onTrade;
        int accent = this.accent;
        ActionFlag onDismiss = this.onDismiss;
        ValueHolder onSelect = this.onSelect;
        int screenWidth = this.screenWidth;
        int screenHeight = this.screenHeight;
        ValueHolder onLongPress = this.onLongPress;
        ValueHolder onScan = this.onScan;
        WindowManager windowManager = this.windowManager;
        ValueHolder onOpenWeb = this.onOpenWeb;
        ActionFlag onDrag = this.onDrag;
        ScrollView scrollView = this.scrollView;
        ValueHolder onEdit = this.onEdit;
        ValueHolder onClose = this.onClose;
        RectF bounds = this.bounds;
        ValueHolder onRefresh = this.onRefresh;
        ValueHolder onHide = this.onHide;
        ActionFlag tradeInEnabled = this.tradeInEnabled;
        ActionFlag tradeInPending = this.tradeInPending;

        // Both the container and the card map are emptied first, so no card from a previous build
        // survives in either.
        container.removeAllViews();
        itemViews.clear();
        // Cards follow this comparator chain, not the order of items. Rows are cut from this
        // sorted list.
        List sorted = ViewListUtil.sortedWith(items, new ItemOrder(1, new ItemOrder(0, service)));

        // Split the sorted items into rows of three
        ArrayList<List> rows;
        if (sorted instanceof RandomAccess) {
            int size = sorted.size();
            // Capacity is the row count rounded up. For example, 7 items give 7/3 + 1 = 3 rows.
            rows = new ArrayList<>(size / 3 + (size % 3 == 0 ? 0 : 1));
            // The start >= 0 test stops the loop if start += 3 ever overflows to a negative value.
            for (int start = 0; start >= 0 && start < size; start += 3) {
                // Each chunk takes min(3, remaining) items. For example, with 7 items the starts
                // are 0, 3 and 6, giving chunks of 3, 3 and 1.
                int chunkSize = size - start;
                if (3 <= chunkSize) {
                    chunkSize = 3;
                }
                ArrayList chunk = new ArrayList<>(chunkSize);
                for (int j = 0; j < chunkSize; j++) {
                    chunk.add(sorted.get(j + start));
                }
                rows.add(chunk);
            }
        } else {
            // For lists without fast indexed access the same rows are produced through an
            // iterator. An empty list yields no rows at all.
            rows = new ArrayList<>();
            Iterator iterator = sorted.iterator();
            Iterator rowIterator;
            if (!iterator.hasNext()) {
                rowIterator = NoElementsIterator.INSTANCE;
            } else {
                WindowedBlock block = new WindowedBlock(iterator, null);
                YieldingIterator yieldingIterator = new YieldingIterator();
                rowIterator = yieldingIterator;
                yieldingIterator.nextStep = CoroutineFactory.create(yieldingIterator, yieldingIterator, block);
            }
            while (rowIterator.hasNext()) {
                rows.add((List) rowIterator.next());
            }
        }

        for (List itemRow : rows) {
            LinearLayout row = new LinearLayout(service);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (Map item : (List<Map>) itemRow) {
                Object itemTitle = item.get("title");
                // A non-String, missing or blank title all end up as "Unidentified item".
                String title = itemTitle instanceof String ? (String) itemTitle : null;
                if (title == null) {
                    title = "";
                }
                if (TextUtil.isBlank(title)) {
                    title = "Unidentified item";
                }

                // active_comps wins over comps. A value that is not a List is treated as an empty
                // list.
                Object compsValue = item.get("active_comps");
                if (compsValue == null) {
                    compsValue = item.get("comps");
                }
                Object compsValue2 = compsValue instanceof List ? (List) compsValue : null;
                if (compsValue2 == null) {
                    compsValue2 = DefaultLists.EMPTY;
                }

                Iterable compsCollection = (Iterable) compsValue2;
                ArrayList<Map> filteredComps = new ArrayList<>();
                for (Object comp : compsCollection) {
                    // Entries that are not maps are silently dropped.
                    Map compMap = comp instanceof Map ? (Map) comp : null;
                    if (compMap != null) {
                        filteredComps.add(compMap);
                    }
                }

                ArrayList compEbayComps = new ArrayList();
                for (Map comp : filteredComps) {
                    Object include = comp.get("included_in_average");
                    // Only an explicit FALSE excludes a comp. A missing flag counts as included.
                    if (Equality.areEqual(include, Boolean.FALSE)) {
                        continue;
                    }
                    // item_web_url takes priority over url. Only entries whose URL matches
                    // ebay.co.uk are kept.
                    Object url = comp.get("item_web_url");
                    if (url == null) {
                        url = comp.get("url");
                    }
                    if (BubbleOverlayService.matchUrl(url, "ebay.co.uk") != null) {
                        compEbayComps.add(comp);
                    }
                }

                // At most the first three eligible comps are shown, in their stored order.
                List shownComps = ListUtil.take(3, compEbayComps);
                Object candValue = item.get("identity_candidates");
                Object candValue2 = candValue instanceof List ? (List) candValue : null;
                if (candValue2 == null) {
                    candValue2 = DefaultLists.EMPTY;
                }

                Iterable candCollection = (Iterable) candValue2;
                ArrayList<Map> filteredCandidates = new ArrayList<>();
                for (Object cand : candCollection) {
                    Map candMap = cand instanceof Map ? (Map) cand : null;
                    if (candMap != null) {
                        filteredCandidates.add(candMap);
                    }
                }

                // Candidates are filtered by host only. Unlike comps, included_in_average is not
                // checked here.
                ArrayList candEbayComps = new ArrayList();
                for (Map candMap : filteredCandidates) {
                    Object candUrl = candMap.get("item_web_url");
                    if (candUrl == null) {
                        candUrl = candMap.get("url");
                    }
                    if (BubbleOverlayService.matchUrl(candUrl, "ebay.co.uk") != null) {
                        candEbayComps.add(candMap);
                    }
                }

                boolean reviewRequired;
                // Review is needed when review_required is TRUE, or when confidence is "low" or
                // "medium" in any letter case. For example, "Medium" is lowercased to "medium" and
                // matches.
                if (Equality.areEqual(item.get("review_required"), Boolean.TRUE)) {
                    reviewRequired = true;
                } else {
                    List lowConfidence = ArrayUtil.listOf(new String[]{"low", "medium"});
                    Object confidenceValue = item.get("confidence");
                    String confidenceText = confidenceValue != null ? confidenceValue.toString() : null;
                    String confidence = confidenceText != null ? confidenceText.toLowerCase(Locale.ROOT) : null;
                    reviewRequired = ViewListUtil.contains(lowConfidence, confidence);
                }

                Number priceNum;
                // A price is shown only when at least one comp is shown. suggested_price is
                // preferred over active_price, and a non-numeric value gives no price.
                if (shownComps.isEmpty()) {
                    priceNum = null;
                } else {
                    Object priceValue = item.get("suggested_price");
                    if (priceValue == null) {
                        priceValue = item.get("active_price");
                    }
                    priceNum = priceValue instanceof Number ? (Number) priceValue : null;
                }

                // Thumbnails come from the shown comps. When there are none, they fall back to the
                // first three eBay candidates.
                List thumbSource = shownComps.isEmpty() ? ListUtil.take(3, candEbayComps) : shownComps;
                ArrayList thumbList = new ArrayList();
                for (Map thumbMap : (List<Map>) thumbSource) {
                    // The price is looked up as item_price, then price, then landed_cost. An entry
                    // with no numeric price produces no thumbnail.
                    Object priceValue = thumbMap.get("item_price");
                    if (priceValue == null) {
                        priceValue = thumbMap.get("price");
                        if (priceValue == null) {
                            priceValue = thumbMap.get("landed_cost");
                        }
                    }
                    Number priceNumber = priceValue instanceof Number ? (Number) priceValue : null;

                    PriceEntry thumbEntry;
                    if (priceNumber != null) {
                        double price = priceNumber.doubleValue();
                        Object imageValue = thumbMap.get("image_url");
                        // The image is looked up as image_url, then thumbnail_url, then
                        // gallery_url. A non-String value gives a null URL but the entry is still
                        // kept.
                        if (imageValue == null) {
                            imageValue = thumbMap.get("thumbnail_url");
                            if (imageValue == null) {
                                imageValue = thumbMap.get("gallery_url");
                            }
                        }
                        String imageUrl = imageValue instanceof String ? (String) imageValue : null;
                        int size = 1;
                        // Formats to two decimals with the default locale. For example, 12.5
                        // becomes "£12.50".
                        String priceText = "£" + String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(price)}, size));
                        thumbEntry = new PriceEntry(imageUrl, priceText);
                    } else {
                        thumbEntry = null;
                    }

                    if (thumbEntry != null) {
                        thumbList.add(thumbEntry);
                    }
                }

                // With comps, the label is a count: 1 gives "1 comp" and 2 gives "2 comps".
                // Without comps, a review flag wins, then a failed lookup, then "No matching
                // comps".
                String compLabel = shownComps.isEmpty()
                        ? (reviewRequired
                        ? "Tap to confirm"
                        : (Equality.areEqual(item.get("lookup_status"), "lookup_failed") ? "eBay lookup unavailable" : "No matching comps"))
                        : shownComps.size() + " comp" + (shownComps.size() == 1 ? "" : "s");

                int itemKey = BubbleOverlayService.itemKey(item);
                int fillColor = BubbleOverlayService.itemColor(item, excludedTitles);
                Double suggestedPrice = priceNum != null ? priceNum.doubleValue() : null;
                String priceText = suggestedPrice != null ? "£" + String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(suggestedPrice)}, 1)) : null;

                // Crops are computed once per item and reused across rebuilds while the cache
                // holds a non-null bitmap.
                Bitmap itemBitmap = (Bitmap) bitmapCache.get(item);
                if (itemBitmap == null) {
                    List boxList = (List) cropRegions.get(item);
                    if (boxList == null) {
                        boxList = BubbleOverlayService.parseBoundingBox(item);
                    }

                    // The source image is fetched only when a crop box exists. With no box, the
                    // crop is null.
                    Bitmap bitmap = boxList != null ? (Bitmap) imageSource.getValue() : null;
                    if (bitmap != null) {
                        try {
                            List inputBounds = ArrayUtil.listOf(new Float[]{
                                    0.0f, 0.0f,
                                    (float) bitmap.getWidth(),
                                    (float) bitmap.getHeight()
                            });
                            // Given the image size, the box and the full-image bounds, the solver
                            // returns left, top, right and bottom, or null for no crop.
                            List bounds2 = TileLayoutSolver.solve(bitmap.getWidth(), bitmap.getHeight(), boxList, inputBounds);

                            if (bounds2 != null) {
                                int left = ((Number) bounds2.get(0)).intValue();
                                int top = ((Number) bounds2.get(1)).intValue();
                                int right = ((Number) bounds2.get(2)).intValue();
                                int bottom = ((Number) bounds2.get(3)).intValue();
                                // Width and height are right - left and bottom - top. For example,
                                // bounds 10, 20, 110, 70 give a 100 × 50 crop.
                                itemBitmap = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
                            } else {
                                itemBitmap = null;
                            }
                        } catch (Exception e) {
                            itemBitmap = null;
                        }
                    } else {
                        itemBitmap = null;
                    }
                    // The result is cached even when null.
                    bitmapCache.put(item, itemBitmap);
                }

                boolean isSelected = selectedItems.contains(item);
                // Action objects are built fresh for each card on every rebuild and capture the
                // shared collections, not copies of them.
                ItemRowState rowState = new ItemRowState(priceListener, selectedItems, item, headerView, items, columnCount, rowHeight, tapHandler, bubbleStates, itemViews, resultCallback, onConfirm, onTrade, accent, service);
                CropDialogTask detailAction = new CropDialogTask(item, priceListener, items, onTrade, onDismiss,
                        bubbleStates, onSelect, service, cropRegions, screenWidth, screenHeight, onLongPress, onScan,
                        windowManager, headerView, selectedItems, columnCount, rowHeight, tapHandler, itemViews,
                        resultCallback, onConfirm, accent, onOpenWeb, onDrag, scrollView, onEdit, onClose,
                        bitmapCache, bounds, excludedTitles, onRefresh, onHide);
                // primaryAction and secondaryAction take identical arguments except the final mode
                // value, 0 or 1.
                ItemActionState primaryAction = new ItemActionState(item, priceListener, service, headerView, items,
                        cropRegions, itemViews, resultCallback, onConfirm, selectedItems, bubbleStates, onTrade,
                        onOpenWeb, onLongPress, windowManager, onScan, columnCount, rowHeight, tapHandler, accent, 0);
                ItemActionState secondaryAction = new ItemActionState(item, priceListener, service, headerView, items,
                        cropRegions, itemViews, resultCallback, onConfirm, selectedItems, bubbleStates, onTrade,
                        onOpenWeb, onLongPress, windowManager, onScan, columnCount, rowHeight, tapHandler, accent, 1);

                String tradeInText;
                // With trade-in on, a resolved offer shows its cash and voucher parts. An entry
                // that exists but does not resolve shows "No CeX offer over 50p". With no entry,
                // pending shows "checking…", otherwise nothing is shown.
                if (tradeInEnabled.value) {
                    PriceEntry offer = BubbleOverlayService.resolveCexPrice(cexOffers, item);
                    if (offer != null || cexOffers.get(BubbleOverlayService.itemKey(item)) != null) {
                        String offerText;
                        if (offer != null) {
                            double cash = ((Number) offer.first).doubleValue();
                            Double voucher = (Double) offer.second;
                            String cashPrice = BubbleOverlayService.formatPrice(cash);
                            String cashText = cashPrice != null ? cashPrice.concat(" cash") : null;
                            String voucherPrice = BubbleOverlayService.formatPrice(voucher);
                            // Parts whose formatted value is null are dropped before joining with
                            // " · ". If only cash formats, the text reads "CeX <cash> cash".
                            offerText = "CeX ".concat(ViewListUtil.joinToString(
                                    ListUtil.listOfNotNull(new String[]{cashText, voucherPrice != null ? voucherPrice.concat(" voucher") : null}),
                                    " · ", null, null, null, 62));
                        } else {
                            offerText = "No CeX offer over 50p";
                        }
                        tradeInText = "Trade in · ".concat(offerText);
                    } else if (tradeInPending.value) {
                        tradeInText = "Trade in · checking…";
                    } else {
                        tradeInText = null;
                    }
                } else {
                    tradeInText = null;
                }

                // A trade-in action is only offered when the stored offer carries a barcode
                Map tradeInOffer = (Map) cexOffers.get(BubbleOverlayService.itemKey(item));
                // A missing, non-String or blank barcode removes the action. Trade-in text can
                // therefore appear on a card that has no trade-in action.
                if (tradeInOffer != null) {
                    Object barcodeValue = tradeInOffer.get("barcode");
                    String barcode = barcodeValue instanceof String ? (String) barcodeValue : null;
                    if (barcode == null) {
                        barcode = "";
                    }
                    if (TextUtil.isBlank(barcode)) {
                        tradeInOffer = null;
                    }
                }
                TradeInAction tradeInAction = tradeInOffer != null
                        ? new TradeInAction(item, cexOffers, service, onDismiss, onSelect, onDrag, scrollView, onEdit,
                        onLongPress, onConfirm, windowManager, onScan)
                        : null;

                ItemCardView itemCard = new ItemCardView(
                        service,
                        itemKey,
                        fillColor,
                        title,
                        priceText,
                        thumbList,
                        compLabel,
                        reviewRequired,
                        itemBitmap,
                        isSelected,
                        rowState,
                        detailAction,
                        primaryAction,
                        secondaryAction,
                        tradeInText,
                        tradeInAction);

                // The card is registered before layout so that refreshSelection and the action
                // objects can find it by its item.
                itemViews.put(item, itemCard);
                // Zero width with weight 1 gives each card an equal share of the row.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                // Equal 3 dp margins on all sides separate neighbouring cards and rows.
                params.setMargins(
                        BubbleOverlayService.toDp(service, 3),
                        BubbleOverlayService.toDp(service, 3),
                        BubbleOverlayService.toDp(service, 3),
                        BubbleOverlayService.toDp(service, 3));
                row.addView(itemCard, params);
            }
            // Short rows are padded with empty weighted views so cards keep a third of the width.
            // For example, a row with 1 item gets 2 spacers.
            for (int i = 0; i < 3 - itemRow.size(); i++) {
                row.addView(new View(service), new LinearLayout.LayoutParams(0, 1, 1.0f));
            }
            container.addView(row);
        }

        // Runs only after every card exists, because it works from the rebuilt itemViews.
        BubbleOverlayService.refreshSelection(itemViews, resultCallback, onConfirm, selectedItems, priceListener);
        return UnitResult.INSTANCE;
    }
}
