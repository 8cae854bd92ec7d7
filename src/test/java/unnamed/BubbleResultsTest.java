/*
 * Builds the bubble results overlay by hand on a Robolectric BubbleOverlayService, using a
 * FlutterEngine whose DartExecutor queues channel calls, then drives each overlay action through
 * its own listener or result handler. The items a to d, along with the shared lists, maps,
 * ValueHolders and ActionFlags, make up the state that every builder, binder and listener receives
 * in its long constructor, so the tests read outcomes straight from that state and from the views'
 * texts. Calls to Dart are taken back by method name and answered through the reply's
 * restoreValue, sendData or flush. Each test then checks the success, error or unavailable path
 * the overlay takes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belnoren.relist_app.BubbleOverlayService;
import com.belnoren.relist_app.Driver;
import com.belnoren.relist_app.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * The results overlay's actions, which the empty colours keep off screen from the start, run
 * through their own classes on the state that BubbleScanCallback builds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BubbleResultsTest {
    /**
     * The service is created fresh for each test, so its window manager, cache directory and
     * shared preferences belong to that test.
     */
    private BubbleOverlayService service;
    private DartExecutor dart;
    /**
     * Four parsed items. a has a price, group and item ids, a box and four comps: one on another
     * domain and one excluded from the average. b has only a low-confidence candidate. c has a
     * blank title, a failed lookup and an active price. d has a title alone.
     */
    private Map a, b, c, d;
    /**
     * items holds the overlay's items in their original order; keep, trade-in and confirm answers
     * change it in place.
     */
    private final ArrayList items = new ArrayList();
    private final LinkedHashSet selected = new LinkedHashSet();
    /**
     * cards maps each item to its card view in render order, which the tests read as the sorted
     * display order. offers maps a scan_item_id to that item's trade-in offer.
     */
    private final LinkedHashMap cards = new LinkedHashMap(), chipViews = new LinkedHashMap(),
            crops = new LinkedHashMap(), cropBitmaps = new LinkedHashMap(), offers = new LinkedHashMap();
    /**
     * Each ValueHolder is one shared slot. renderList, totals, openCard, editCrop and chipTap hold
     * the callbacks set up in results(). panel holds the open card or form view, and openItem
     * holds the item shown there.
     */
    private final ValueHolder openItem = new ValueHolder(), highlight = new ValueHolder(), renderList = new ValueHolder(), panel = new ValueHolder(),
            photoOverlay = new ValueHolder(), totals = new ValueHolder(), hidePhotoButton = new ValueHolder(), hideTilesButton = new ValueHolder(),
            editCrop = new ValueHolder(), openCard = new ValueHolder(), chipTap = new ValueHolder();
    /**
     * ActionFlags are shared booleans. busy is set while a Dart call is pending and cleared by
     * each answer; the others are the selection-mode, visibility and trade-in switches.
     */
    private final ActionFlag busy = new ActionFlag(), selectionMode = new ActionFlag(),
            photoVisible = new ActionFlag(), tilesVisible = new ActionFlag(), tradeIn = new ActionFlag(), tradeInRequested = new ActionFlag(), voucher = new ActionFlag();
    private final ArrayList palette = new ArrayList(Arrays.asList(Color.RED, Color.GREEN, Color.BLUE));
    /**
     * The overlay frame is 320 by 470, matching the width and height passed to every builder and
     * binder.
     */
    private final RectF frame = new RectF(0, 0, 320, 470);
    private TextView summary, total, cexTotal;
    private LinearLayout list;
    private ScrollView scroll;
    private WindowManager wm;

    @Before
    public void results() throws Exception {
        service = Robolectric.buildService(BubbleOverlayService.class).create().get();
        // bubbleEnabled is static, so off() resets it after each test and the next test starts
        // from the same state.
        BubbleOverlayService.bubbleEnabled = true;
        FlutterEngine engine = new FlutterEngine(service);
        dart = engine.getDartExecutor();
        service.flutterEngine = engine;
        // Scan calls go through a CoachTipController on the service's scan channel, so they reach
        // this engine's DartExecutor, where waiting() takes them back.
        service.methodChannel = new CoachTipController(dart, BubbleOverlayService.SCAN_CHANNEL);
        // replaceCrop must send this id as scanRequestId.
        service.scanRequestId = "r1";
        wm = service.windowManager;
        a = (Map) Driver.parse("{\"scan_item_id\": 1, \"title\": \"Lamp\", \"group_id\": 7, \"item_id\": 70, \"suggested_price\": 12.5, \"bbox\": [0.1, 0.1, 0.5, 0.5],"
                + " \"active_comps\": [{\"title\": \"Lamp A\", \"item_price\": 12.0, \"item_web_url\": \"https://www.ebay.co.uk/itm/1\"},"
                + " {\"title\": \"Lamp B\", \"price\": 13.0, \"url\": \"https://ebay.co.uk/itm/2\"}, {\"title\": \"US\", \"item_price\": 9, \"item_web_url\": \"https://www.ebay.com/itm/3\"},"
                + " {\"title\": \"Old\", \"item_price\": 1, \"included_in_average\": false, \"url\": \"https://www.ebay.co.uk/itm/5\"}]}");
        b = (Map) Driver.parse("{\"scan_item_id\": 2, \"title\": \"Vase\", \"confidence\": \"Low\", \"identity_candidates\": [{\"title\": \"Vase X\", \"price\": 5, \"url\": \"https://www.ebay.co.uk/itm/4\"}]}");
        c = (Map) Driver.parse("{\"scan_item_id\": 3, \"title\": \" \", \"lookup_status\": \"lookup_failed\", \"active_price\": 7.25}");
        d = (Map) Driver.parse("{\"scan_item_id\": 4, \"title\": \"Book\"}");
        items.addAll(Arrays.asList(a, b, c, d));
        summary = new TextView(service);
        total = new TextView(service);
        cexTotal = new TextView(service);
        list = new LinearLayout(service);
        scroll = new ScrollView(service);
        photoVisible.value = true;
        tilesVisible.value = true;
        // totals is filled before renderList is built, because the list builder takes the totals
        // holder and runs it after rendering.
        totals.value = new PriceSummaryUpdater(items, total, cexTotal, voucher, service, new BooleanHolder(), offers);
        renderList.value = new CompListBuilder(list, cards, items, service, cropBitmaps, selected, offers, palette, crops, new LazyValue(new ClickDebouncer(1, service)), busy,
                summary, 0, 0, totals, chipViews, selectionMode, openItem, highlight, Color.YELLOW, photoVisible, hidePhotoButton, 320, 470, panel, photoOverlay, wm,
                renderList, tilesVisible, scroll, hideTilesButton, editCrop, frame, chipTap, openCard, tradeIn, tradeInRequested);
        // The binder with tag 0 goes in openCard and the one with tag 1 in editCrop. Tests invoke
        // openCard with an item to open that item's panel.
        openCard.value = binder(0);
        editCrop.value = binder(1);
        // chipTap starts with index 0 and shares the cards map, the tiles flag and the scroll view
        // with the list builder.
        chipTap.value = new ChipTapCallback(0, cards, tilesVisible, scroll);
    }

    @After
    public void off() {
        BubbleOverlayService.bubbleEnabled = false;
    }

    private ResultsBinder binder(int tag) {
        return new ResultsBinder(busy, items, highlight, photoVisible, chipViews, hidePhotoButton, service, crops, 320, 470, panel, photoOverlay, wm, summary, selected, 0, 0,
                totals, cards, selectionMode, openItem, Color.YELLOW, renderList, tilesVisible, scroll, hideTilesButton, editCrop, cropBitmaps, frame, palette, chipTap,
                openCard, tag);
    }

    /**
     * Collects the text of every visible TextView, depth first. Visibility is checked only on the
     * TextView itself, so text inside a hidden group is still collected.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Returns the first view, depth first, whose text equals the given string, visible or not, or
     * null if none matches. An EditText counts as a TextView here.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * take gives null when no call to that method is queued; the tests use this to show that
     * nothing was sent.
     */
    private DartExecutor.PendingCall waiting(String method) {
        return dart.take(method);
    }

    /**
     * Writes a 200 by 100 grey JPEG to the cache directory and points the service's imagePath at
     * it, so the feedback and crop code have a scan photo to load.
     */
    private File photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        File file = new File(service.getCacheDir(), "scan.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        service.imagePath = file.getPath();
        return file;
    }

    @Test
    public void theListRendersRowsOfThreeByPriceWithCompsLabelsAndTradeIn() throws Exception {
        // Both trade-in flags are on, so every card shows a trade-in line; offers exist only for
        // scan ids 1 and 3.
        tradeIn.value = true;
        tradeInRequested.value = true;
        offers.put(1, Driver.parse("{\"cash_price\": 4.0, \"voucher_price\": 6.0, \"barcode\": \"5012\"}"));
        offers.put(3, Driver.parse("{\"cash_price\": 0.3}"));
        ((Invokable) renderList.value).invoke();

        // Four cards in rows of three make two rows. The second row still has three children and
        // its middle one is not an ItemCardView, so its single card is padded out.
        assertEquals(2, list.getChildCount());
        ViewGroup first = (ViewGroup) list.getChildAt(0);
        ViewGroup second = (ViewGroup) list.getChildAt(1);
        assertEquals(3, first.getChildCount());
        assertEquals(3, second.getChildCount());
        assertFalse(second.getChildAt(1) instanceof ItemCardView);
        // Highest eBay price first, unpriced items after in list order.
        assertEquals(Arrays.asList(a, c, b, d), new ArrayList<>(cards.keySet()));
        // Lamp's price line and its 2 comps count only the two same-domain comps counted toward
        // the average, and its offer shows both cash and voucher prices.
        List<String> lamp = texts((View) cards.get(a));
        assertTrue(lamp.containsAll(Arrays.asList("#1", "Lamp", "£12.50", "£12.00 · £13.00", "2 comps", "Trade in · CeX £4.00 cash · £6.00 voucher", "Trade in")));
        // c's blank title shows as Unidentified item, its failed lookup hides its active price on
        // the card, and its 0.3 cash offer is under the threshold, so no offer is shown.
        List<String> unnamed = texts((View) cards.get(c));
        assertTrue(unnamed.containsAll(Arrays.asList("Unidentified item", "eBay lookup unavailable", "Trade in · No CeX offer over 50p")));
        assertFalse(unnamed.contains("£7.25"));
        // b has no price of its own, so its candidate's £5.00 is shown with a prompt to confirm. b
        // has no offer yet, so its trade-in line still says it is checking.
        assertTrue(texts((View) cards.get(b)).containsAll(Arrays.asList("£5.00", "Tap to confirm", "Trade in · checking…")));
        assertTrue(texts((View) cards.get(d)).contains("No matching comps"));

        // Selecting a card turns on selection mode: a tap then selects instead of opening.
        ((View) cards.get(b)).performLongClick();
        // The long click on b starts selection mode with b selected, and the summary counts all
        // items plus the selection.
        assertEquals(new LinkedHashSet<>(Arrays.asList(b)), selected);
        assertEquals("4 items · 1 selected", summary.getText().toString());
        ((View) cards.get(d)).performClick();
        assertEquals(2, selected.size());
        assertNull(panel.value);
        // Tapping each card's check mark deselects it. With nothing left selected, selection mode
        // ends, so the plain tap on a opens its panel.
        withText((View) cards.get(b), "✓").performClick();
        withText((View) cards.get(d), "✓").performClick();
        ((View) cards.get(a)).performClick();
        // The panel shows the item, its price and its actions, and openItem records which item the
        // panel belongs to.
        assertTrue(texts((View) panel.value).containsAll(Arrays.asList("1. Lamp", "About £12.50 on eBay", "Adjust crop", "Keep", "Close")));
        assertEquals(a, openItem.value);
    }

    @Test
    public void theTotalsLineSumsPricedItemsAndTheCexLineSwitchesCashAndVoucher() throws Exception {
        offers.put(1, Driver.parse("{\"cash_price\": 4.0, \"voucher_price\": 6.0}"));
        ((Invokable) totals.value).invoke();
        // £19.75 is a's 12.50 plus c's 7.25. b's candidate price does not count, so 2 of 4 items
        // are priced.
        assertEquals("Whole lot on eBay, about £19.75 · 2 of 4 priced, no postage", total.getText().toString());
        // The empty CeX pattern matches every item, so the CeX line always shows.
        assertEquals("CeX for every match, cash: £4.00 · 1 matched · tap for voucher", cexTotal.getText().toString());
        // ToggleListener flips voucher, saves it as totals_voucher and reruns totals, so the same
        // offer now shows its voucher price.
        new ToggleListener(voucher, service.getSharedPreferences("bubble_prefs", 0), totals, 2).onClick(cexTotal);
        assertEquals("CeX for every match, voucher: £6.00 · 1 matched · tap for cash", cexTotal.getText().toString());
        assertTrue(service.getSharedPreferences("bubble_prefs", 0).getBoolean("totals_voucher", false));

        // With only a left, both lines must be hidden, even though a is priced and has an offer.
        items.subList(1, 4).clear();
        ((Invokable) totals.value).invoke();
        assertEquals(View.GONE, total.getVisibility());
        assertEquals(View.GONE, cexTotal.getVisibility());
    }

    /**
     * With all set, this builds the keep-all listener over items; otherwise it builds the
     * keep-selected listener over selected.
     */
    private BubbleKeepClickListener keep(boolean all) {
        return all ? new BubbleKeepClickListener(items, busy, service, summary, crops, cards, selectionMode, openItem, selected, chipViews, highlight, renderList, panel, wm,
                photoOverlay, 0, 0, totals, Color.YELLOW)
                : new BubbleKeepClickListener(selected, summary, items, busy, service, crops, cards, selectionMode, openItem, chipViews, highlight, renderList, panel, wm,
                photoOverlay, 0, 0, totals, Color.YELLOW);
    }

    @Test
    public void keepSendsTheSelectedItemsInListOrderAndEachAnswerIsHandled() throws Exception {
        ((Invokable) renderList.value).invoke();
        // With nothing selected, the listener shows a hint and sends no call.
        keep(false).onClick(null);
        assertEquals("Select at least one item first.", summary.getText().toString());
        assertNull(waiting("keep"));

        // d was selected before a, yet the call below sends a first, so keep follows the order of
        // items rather than the order of selection.
        selected.addAll(Arrays.asList(d, a));
        keep(false).onClick(null);
        DartExecutor.PendingCall call = waiting("keep");
        assertEquals(Arrays.asList(a, d), ((Map) call.call.arguments).get("items"));
        // While the call is pending, busy is set and the cards are disabled.
        assertTrue(busy.value);
        assertFalse(((View) cards.get(a)).isEnabled());
        // Kept items leave both items and cards, the list re-renders the remainder in sorted
        // order, and the summary drops the selection count.
        call.reply.restoreValue(Driver.parse("{\"ok\": true, \"kept_items\": [{\"scan_item_id\": 1, \"group_id\": 9}, {\"scan_item_id\": 4}]}"));
        assertFalse(busy.value);
        assertEquals(Arrays.asList(c, b), new ArrayList<>(cards.keySet()));
        assertEquals("2 items", summary.getText().toString());

        keep(true).onClick(null);
        call = waiting("keep");
        assertEquals(Arrays.asList(b, c), ((Map) call.call.arguments).get("items"));
        // Each of the next four answers leaves both items in place with its own message:
        // failed_items, a kept list missing an item, a channel error, and no handler. busy is
        // cleared each time.
        call.reply.restoreValue(Driver.parse("{\"ok\": true, \"failed_items\": [{\"scan_item_id\": 2}]}"));
        assertEquals("Some items could not be kept. They are still here; retry.", summary.getText().toString());
        keep(true).onClick(null);
        waiting("keep").reply.restoreValue(Driver.parse("{\"ok\": true, \"kept_items\": [{\"scan_item_id\": 2}]}"));
        assertEquals("Keep was not confirmed. Results remain here; retry.", summary.getText().toString());
        keep(true).onClick(null);
        waiting("keep").reply.sendData("KEEP_FAILED", null, null);
        assertEquals("Could not keep these. Results remain here; retry.", summary.getText().toString());
        keep(true).onClick(null);
        waiting("keep").reply.flush();
        assertEquals("Keep is unavailable in this scanner. Nothing was saved.", summary.getText().toString());
        assertFalse(busy.value);
        assertEquals(2, items.size());

        // A deleted item goes (the first with that id); keeping the rest closes the overlay.
        keep(true).onClick(null);
        waiting("keep").reply.restoreValue(Driver.parse("{\"ok\": true, \"deleted_items\": [{\"scan_item_id\": 3}], \"kept_items\": [{\"scan_item_id\": 2}, {\"scan_item_id\": 3}]}"));
        assertTrue(items.isEmpty());
        assertNull(service.methodChannel);
    }

    @Test
    public void aKeptDraftOpensTheAppOnItsGroup() throws Exception {
        CoachTipController channel = service.methodChannel;
        busy.value = true;
        // With this handler's settings, a kept item carrying group_id 9 must store 9 under
        // result_draft_navigation, start MainActivity and close the overlay, while items keeps all
        // four.
        new KeepResultHandler(service, channel, busy, "keep", Arrays.asList(a), summary, true, true, cards, selectionMode, openItem, selected, items, chipViews, highlight,
                panel, photoOverlay, wm, renderList, 0, 0, totals, Color.YELLOW).restoreValue(Driver.parse("{\"ok\": true, \"kept_items\": [{\"scan_item_id\": 1, \"group_id\": 9}]}"));
        assertEquals(9, service.getSharedPreferences("result_draft_navigation", 0).getInt("group_id", 0));
        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertNull(service.methodChannel);
        assertEquals(4, items.size());
    }

    @Test
    public void tradeInAsksForOffersOfItemsWithoutOneAndEachAnswerIsHandled() throws Exception {
        TradeInToggleListener toggle = new TradeInToggleListener(tradeIn, service.getSharedPreferences("bubble_prefs", 0), renderList, tradeInRequested, service, items,
                summary, offers, selected, 0, 0, totals, chipViews, cards, selectionMode, openItem, busy, highlight, Color.YELLOW);
        // d already has an offer, so only a, b and c are asked for.
        offers.put(4, Driver.parse("{\"cash_price\": 1.0}"));
        toggle.onCheckedChanged(null, true);
        // Switching trade-in on saves the choice as trade_in before the request goes out.
        assertTrue(service.getSharedPreferences("bubble_prefs", 0).getBoolean("trade_in", false));
        DartExecutor.PendingCall call = waiting("tradeIn");
        assertEquals(Arrays.asList(a, b, c), ((Map) call.call.arguments).get("items"));
        assertTrue(texts(list).contains("Trade in · checking…"));
        // Only the entry matching b's scan id is applied; the stray string is ignored, and the
        // pending-request flag is cleared.
        call.reply.restoreValue(Driver.parse("[{\"scan_item_id\": 2, \"cash_price\": 3.0, \"barcode\": \"9\"}, \"junk\"]"));
        assertFalse(tradeInRequested.value);
        assertTrue(texts((View) cards.get(b)).contains("Trade in · CeX £3.00 cash"));

        // A channel error without a message gets a generic retry hint, an error with a message
        // shows that message, and a missing handler says trade-in is unavailable.
        toggle.onCheckedChanged(null, true);
        waiting("tradeIn").reply.sendData("CEX", null, null);
        assertEquals("Trade in check failed. Turn it off and on to retry.", summary.getText().toString());
        toggle.onCheckedChanged(null, true);
        waiting("tradeIn").reply.sendData("CEX", "CeX is down", null);
        assertEquals("CeX is down", summary.getText().toString());
        toggle.onCheckedChanged(null, true);
        waiting("tradeIn").reply.flush();
        assertEquals("Trade in is unavailable in this scanner.", summary.getText().toString());
        // Switching trade-in off sends nothing and removes the trade-in lines from the list.
        toggle.onCheckedChanged(null, false);
        assertNull(waiting("tradeIn"));
        assertFalse(texts(list).contains("Trade in · CeX £3.00 cash"));
    }

    @Test
    public void aCandidateOnTheCardAsksToConfirmAndEachAnswerIsHandled() throws Exception {
        ((Invokable) renderList.value).invoke();
        ((Transformer) openCard.value).invoke(b);
        // Opening b's card shows its candidate as a row, and tapping that row sends confirmMatch
        // with b's scan id and sets busy.
        withText((View) panel.value, "Vase X · £5.00").performClick();
        DartExecutor.PendingCall call = waiting("confirmMatch");
        assertEquals(2, ((Map) call.call.arguments).get("scanItemId"));
        assertTrue(busy.value);
        // The success key is empty (response.get("")): only an answer under "" confirms.
        call.reply.restoreValue(Driver.parse("{\"ok\": true, \"item\": {\"scan_item_id\": 2, \"title\": \"Vase X\"}}"));
        assertEquals("Couldn't confirm that. Try again.", summary.getText().toString());
        assertFalse(busy.value);
        // A fresh confirmer for b is driven directly, so each answer shape can be fed in turn.
        RestorationChannel confirmer = new BubbleMatchConfirmer(service, service.methodChannel, b, busy, renderList, openCard, summary, items, selected, chipViews, crops,
                cropBitmaps, highlight, 0, 0, totals, cards, selectionMode, openItem, Color.YELLOW);
        selected.add(b);
        confirmer.restoreValue(Driver.parse("{\"\": true, \"item\": {\"scan_item_id\": 2, \"title\": \"Vase X\"}}"));
        assertEquals("Confirmed: Vase X", summary.getText().toString());
        // Confirming replaces b at its index with the returned item, keeps the new item selected
        // and makes it the open item.
        Map confirmed = (Map) items.get(1);
        assertEquals("Vase X", confirmed.get("title"));
        assertTrue(selected.contains(confirmed));
        assertEquals(confirmed, openItem.value);
        // An error field is shown as given, while a channel error and a missing handler each show
        // their own fixed message.
        confirmer.restoreValue(Driver.parse("{\"error\": \"Not that one\"}"));
        assertEquals("Not that one", summary.getText().toString());
        confirmer.sendData("X", null, null);
        assertEquals("Couldn't confirm that. Try again.", summary.getText().toString());
        confirmer.flush();
        assertEquals("Update Tinkerly to confirm matches here.", summary.getText().toString());
    }

    @Test
    public void feedbackOpensAFormAndSendInvokesFeedbackWithTheAnnotatedScan() throws Exception {
        photo();
        ((Transformer) openCard.value).invoke(a);
        // The feedback listener opens a form as the panel and adds it to the service's overlay
        // views.
        new BubbleFeedbackClickListener(busy, highlight, service, panel, 320, items, 470, openItem, wm, crops, palette, summary).onClick(null);
        View form = (View) panel.value;
        assertTrue(service.overlayViews.contains(form));
        assertTrue(texts(form).contains("Feedback on this Bubble scan"));
        EditText text = (EditText) withText(form, "");
        CheckBox scan = (CheckBox) withText(form, "Include this scan (photo with its boxes, and the results)");
        // With the text left empty and the scan unticked, Send is refused with a prompt.
        scan.setChecked(false);
        withText(form, "Send").performClick();
        assertTrue(texts(form).contains("Write what's wrong first."));

        // Choosing Idea makes the call's kind idea. With the scan included, the text gets the
        // results list and the open card's comps, and Send stays disabled until an answer arrives.
        withText(form, "Idea").performClick();
        text.setText("wrong price");
        scan.setChecked(true);
        withText(form, "Send").performClick();
        assertFalse(withText(form, "Send").isEnabled());
        DartExecutor.PendingCall call = waiting("feedback");
        Map arguments = (Map) call.call.arguments;
        assertEquals("idea", arguments.get("kind"));
        // The card open when Feedback was tapped adds its comps; both section prefixes are empty.
        assertTrue(((String) arguments.get("text")).startsWith("wrong price\n\nBubble results:\n1. Lamp · £12.50\n2. Vase\n3.   · £7.25\n4. Book\n\nOpen when sent: 1. Lampcomps:\n  - Lamp A · £12.00"));
        // The scan photo with its boxes, scaled to 1600 px high.
        assertEquals(1600, android.graphics.BitmapFactory.decodeFile((String) arguments.get("imagePath")).getHeight());

        // An error shows its message, re-enables Send and deletes the annotated image written for
        // the call.
        call.reply.sendData("FEEDBACK", "offline", null);
        assertTrue(texts(form).contains("offline"));
        assertTrue(withText(form, "Send").isEnabled());
        assertFalse(new File((String) arguments.get("imagePath")).exists());
        withText(form, "Send").performClick();
        // With no handler the form shows the unavailable text and Send stays disabled, so the test
        // re-enables it by hand.
        waiting("feedback").reply.flush();
        assertTrue(texts(form).contains("Feedback is unavailable in this scanner."));
        withText(form, "Send").setEnabled(true);
        withText(form, "Send").performClick();
        // A null success closes the form, clears the panel and thanks the user in the summary.
        waiting("feedback").reply.restoreValue(null);
        assertNull(panel.value);
        assertEquals("Thanks, your feedback was sent.", summary.getText().toString());
    }

    /**
     * Builds the task that the crop save listener receives to reopen a's card afterwards; it
     * shares the same state as the binders.
     */
    private CropDialogTask reopen() {
        return new CropDialogTask(a, busy, items, highlight, photoVisible, chipViews, hidePhotoButton, service, crops, 320, 470, panel, photoOverlay, wm, summary, selected, 0,
                0, totals, cards, selectionMode, openItem, Color.YELLOW, renderList, tilesVisible, scroll, hideTilesButton, editCrop, cropBitmaps, frame, palette, chipTap,
                openCard);
    }

    @Test
    public void theCropEditorStopsAtTheEmptyColoursButSaveInvokesReplaceCropAndEachAnswerIsHandled() throws Exception {
        File photo = photo();
        ((Transformer) openCard.value).invoke(a);
        // Adjust crop: the card goes, then CropOverlayView's first Color.parseColor("") throws.
        assertThrows(StringIndexOutOfBoundsException.class, () -> withText((View) panel.value, "Adjust crop").performClick());
        assertNull(panel.value);

        // The crop view is a Mockito mock whose public cropRect field is set by reflection to the
        // rectangle from 20,10 to 120,60.
        CropOverlayView cropView = mock(CropOverlayView.class);
        java.lang.reflect.Field cropRect = CropOverlayView.class.getField("cropRect");
        cropRect.setAccessible(true);
        cropRect.set(cropView, new RectF(20, 10, 120, 60));
        Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(photo.getPath());
        TextView hint = new TextView(service);
        Button save = new Button(service);
        Button cancel = new Button(service);
        ValueHolder savedCrop = new ValueHolder();
        ValueHolder editId = new ValueHolder();
        ValueHolder savedPath = new ValueHolder();
        // The 200 and 100 passed here are the photo's own width and height.
        View.OnClickListener saveCrop = new CropSaveClickListener(busy, service, cropView, 200, 100, bitmap, hint, savedCrop, editId, savedPath, save, cancel, a, cards,
                selectionMode, openItem, selected, crops, cropBitmaps, renderList, frame, 320, 470, chipViews, photoOverlay, reopen(), palette, chipTap, openCard, items,
                summary, 0, 0, totals, highlight, Color.YELLOW, panel, wm);
        cropBitmaps.put(a, bitmap);
        // Save sets busy, disables Save, writes the cropped image and sends replaceCrop with the
        // request id, a's group and item ids, the saved path and a new edit id.
        saveCrop.onClick(save);
        assertTrue(busy.value);
        assertFalse(save.isEnabled());
        assertEquals("Saving this crop…", hint.getText().toString());
        DartExecutor.PendingCall call = waiting("replaceCrop");
        Map arguments = (Map) call.call.arguments;
        assertEquals(Arrays.asList("r1", 7, 70, savedPath.value, editId.value),
                Arrays.asList(arguments.get("scanRequestId"), arguments.get("groupId"), arguments.get("itemId"), arguments.get("imagePath"), arguments.get("editRequestId")));
        // The saved crop is 100 pixels wide, the width of the 20 to 120 rectangle, so the
        // rectangle is cut from the 200 by 100 photo in the photo's own pixels.
        assertEquals(100, android.graphics.BitmapFactory.decodeFile((String) savedPath.value).getWidth());
        assertTrue(((String) savedPath.value).contains("saved_uploads/bubble_edits/bubble_crop_"));

        // A channel error, a missing handler and ok false each give their own retry hint, clear
        // busy and re-enable Save.
        call.reply.sendData("CROP", null, null);
        assertEquals("Could not save crop. Retry.", hint.getText().toString());
        assertFalse(busy.value);
        assertTrue(save.isEnabled());
        saveCrop.onClick(save);
        waiting("replaceCrop").reply.flush();
        assertEquals("Crop editing is unavailable in this scanner.", hint.getText().toString());
        saveCrop.onClick(save);
        waiting("replaceCrop").reply.restoreValue(Driver.parse("{\"ok\": false}"));
        assertEquals("Crop was not confirmed. Retry to recover it.", hint.getText().toString());
        saveCrop.onClick(save);
        waiting("replaceCrop").reply.restoreValue(Driver.parse("{\"ok\": true}"));
        assertFalse(busy.value);
        // On ok true the crop is stored as fractions of the photo: 20/200, 10/100, 120/200 and
        // 60/100 give 0.1, 0.1, 0.6 and 0.6. A new bitmap replaces the cached one, and a's card
        // opens again.
        assertEquals(Arrays.asList(0.1f, 0.1f, 0.6f, 0.6f), crops.get(a));
        assertFalse(cropBitmaps.get(a) == bitmap);
        assertTrue(texts((View) panel.value).contains("1. Lamp"));
    }

    @Test
    public void aCoachTipShowsOnTheCurrentCardOnly() {
        LinearLayout card = new LinearLayout(service);
        card.addView(new TextView(service));
        service.statusCard = card;
        // A tip for the service's current status card is added as a second child with a prefix,
        // and tapping the tip removes it.
        new ChannelResultHandler(service, card).restoreValue("Tap Keep all");
        assertEquals("Coach: Tap Keep all", ((TextView) card.getChildAt(1)).getText().toString());
        card.getChildAt(1).performClick();
        assertEquals(1, card.getChildCount());
        // A blank tip adds nothing, and a tip for a card that is not the service's statusCard
        // leaves the current card unchanged.
        new ChannelResultHandler(service, card).restoreValue(" ");
        new ChannelResultHandler(service, new LinearLayout(service)).restoreValue("Old tip");
        assertEquals(1, card.getChildCount());
    }
}
