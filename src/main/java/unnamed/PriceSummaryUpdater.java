/*
 * Recomputes two summary lines for a list of listings. It first totals each item's positive
 * average eBay price into one text view, then counts how many items' category plus title match a
 * pattern and, when at least half match, totals CeX prices into the other view in either cash or
 * voucher mode. Fewer than two items hides both views. Listing maps and price lookups are read
 * through static helpers on the overlay service, and a unit result is returned.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.belnoren.relist_app.BubbleOverlayService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class PriceSummaryUpdater implements Invokable {
    public final ArrayList items;
    public final TextView totalView;
    public final TextView matchView;
    public final ActionFlag settings;
    public final BubbleOverlayService service;
    public final BooleanHolder excludePattern;
    public final LinkedHashMap lookup;

    public PriceSummaryUpdater(ArrayList arrayList, TextView textView, TextView textView2, ActionFlag actionFlag, BubbleOverlayService bubbleOverlayService, BooleanHolder booleanHolder, LinkedHashMap linkedHashMap) {
        this.items = arrayList;
        this.totalView = textView;
        this.matchView = textView2;
        this.settings = actionFlag;
        this.service = bubbleOverlayService;
        this.excludePattern = booleanHolder;
        this.lookup = linkedHashMap;
    }

    @Override
    public final Object invoke() {
        ArrayList arrayList = this.items;
        TextView textView = this.totalView;
        TextView textView2 = this.matchView;
        ActionFlag actionFlag = this.settings;
        BubbleOverlayService bubbleOverlayService = this.service;
        BooleanHolder booleanHolder = this.excludePattern;
        LinkedHashMap linkedHashMap = this.lookup;
        boolean booleanValue = BubbleOverlayService.bubbleEnabled;
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // A missing average becomes -1 and then, like zero or a negative average, is dropped,
            // so only positive prices reach the list.
            Double averagePrice = BubbleOverlayService.getAveragePrice(bubbleOverlayService, (Map) it.next());
            Double valueOf = Double.valueOf(averagePrice != null ? averagePrice.doubleValue() : -1.0d);
            if (!(valueOf.doubleValue() > 0.0d)) {
                valueOf = null;
            }
            if (valueOf != null) {
                arrayList2.add(valueOf);
            }
        }
        // The threshold uses the full item count, not the priced count, so two listings with no
        // prices still show the total line, reading £0.00 · 0 of 2 priced.
        if (arrayList.size() < 2) {
            textView.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
        } else {
            double d = 0.0d;
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                d += ((Number) it2.next()).doubleValue();
            }
            // Example: prices 12.5 and 7 across three items give about £19.50 · 2 of 3 priced; the
            // format uses the default locale for its decimal separator.
            textView.setText("Whole lot on eBay, about £" + String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(d)}, 1)) + " · " + arrayList2.size() + " of " + arrayList.size() + " priced, no postage");
            textView.setVisibility(View.VISIBLE);
            int i = 0;
            if (!arrayList.isEmpty()) {
                Iterator it3 = arrayList.iterator();
                int i2 = 0;
                while (it3.hasNext()) {
                    Map map = (Map) it3.next();
                    Object obj = map.get("category");
                    if (obj == null) {
                        obj = "";
                    }
                    Object obj2 = map.get("title");
                    if (obj2 == null) {
                        obj2 = "";
                    }
                    // A missing category or title counts as empty, and Locale.ROOT lowercasing
                    // keeps the match independent of the device language.
                    String lowerCase = (obj + " " + obj2).toLowerCase(Locale.ROOT);
                    // The counter is bumped only on a match; the negative check raises an error if
                    // it ever wraps past Integer.MAX_VALUE.
                    if (booleanHolder.pattern.matcher(lowerCase).find() && (i2 = i2 + 1) < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
                i = i2;
            }
            // Example: 2 matches out of 4 items pass (4 >= 4), while 1 out of 3 fails (2 < 3) and
            // hides the CeX line.
            if (i * 2 >= arrayList.size()) {
                ArrayList arrayList3 = new ArrayList();
                Iterator it4 = arrayList.iterator();
                while (it4.hasNext()) {
                    PriceEntry priceEntry = BubbleOverlayService.resolveCexPrice(linkedHashMap, (Map) it4.next());
                    Double valueOf2 = null;
                    if (priceEntry != null) {
                        double doubleValue = ((Number) priceEntry.first).doubleValue();
                        Double d2 = (Double) priceEntry.second;
                        // In voucher mode the second price replaces the first when present;
                        // otherwise the first is kept, and non-positive results are skipped.
                        if (actionFlag.value && d2 != null) {
                            doubleValue = d2.doubleValue();
                        }
                        if (doubleValue > 0.0d) {
                            valueOf2 = Double.valueOf(doubleValue);
                        }
                    }
                    if (valueOf2 != null) {
                        arrayList3.add(valueOf2);
                    }
                }
                String str = actionFlag.value ? "voucher" : "cash";
                Iterator it5 = arrayList3.iterator();
                double d3 = 0.0d;
                while (it5.hasNext()) {
                    d3 += ((Number) it5.next()).doubleValue();
                }
                String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(d3)}, 1));
                int size = arrayList3.size();
                // The tap hint names the opposite mode from the one shown, so a cash total says
                // tap for voucher.
                String str2 = !actionFlag.value ? "voucher" : "cash";
                textView2.setText(TextFormatter.start("CeX for every match, ", str, ": £", format, " · ").append(size)
                        .append(" matched · tap for ").append(str2).toString());
                textView2.setVisibility(View.VISIBLE);
            } else {
                textView2.setVisibility(View.GONE);
            }
        }
        return UnitResult.INSTANCE;
    }
}
