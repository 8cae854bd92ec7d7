/*
 * A single Transformer whose behavior is chosen by the integer passed to its constructor; most
 * cases cast the argument to the type they expect, so a mismatched input throws
 * ClassCastException. Cases 0, 8 and 10 log any carried error under the IN_APP_PURCHASE tag and
 * return UnitResult. Case 1 builds a listing line with an optional price, and cases 6, 9 and 15
 * turn arrays and bytes into text. The remaining cases null-check their input, unwrap a value or
 * return fixed results.
 */
package unnamed;

import android.util.Log;

import com.belnoren.relist_app.BubbleOverlayService;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class PurchaseEventHandler implements Transformer {
    /**
     * Selects the case in invoke; any value outside 0 to 18, including a negative one, goes to the
     * default branch.
     */
    public final int switching_field;

    public PurchaseEventHandler(int i) {
        this.switching_field = i;
    }

    @Override // unnamed.Transformer
    public final Object invoke(Object obj) {
        Throwable throwable;
        switch (this.switching_field) {
            case 0:
                // A null error means nothing failed, so only a non-null error is logged;
                // UnitResult is returned in both cases.
                throwable = ((ErrorResult) obj).error;
                if (throwable != null) {
                    Log.e("IN_APP_PURCHASE", "userSelectedalternativeBilling handler error: ".concat(String.valueOf(throwable)));
                }
                obj = UnitResult.INSTANCE;
                return obj;
            case 1: {
                Map map = (Map) obj;
                boolean bl8 = BubbleOverlayService.bubbleEnabled;
                // item_price wins over price; a missing value or one that is not a Number leaves
                // the price null and drops the suffix.
                Object object = map.get("item_price");
                if (object == null) {
                    object = map.get("price");
                }
                Number number;
                if (object instanceof Number) {
                    number = (Number) object;
                } else {
                    number = null;
                }
                Double price = null;
                if (number != null) {
                    price = number.doubleValue();
                }
                Object title = map.get("title");
                if (title == null) {
                    // A missing title falls back to the word listing.
                    title = "listing";
                }
                String suffix = "";
                if (price != null) {
                    Object[] objectArray = new Object[]{price.doubleValue()};
                    // Formats the price to two decimals, e.g. title Lamp with item_price 12.5
                    // gives "  - Lamp · £12.50", and with no price just "  - Lamp".
                    suffix = " · £".concat(String.format("%.2f", Arrays.copyOf(objectArray, 1)));
                }
                return "  - " + title + suffix;
            }
            case 2: {
                obj = (Map) obj;
                boolean bl7 = BubbleOverlayService.bubbleEnabled;
                // getClass serves only as a null check, so a null map throws NullPointerException;
                // otherwise UnitResult is returned, and cases 3, 4, 12 and 14 do the same.
                obj.getClass();
                obj = UnitResult.INSTANCE;
                return obj;
            }
            case 3: {
                obj = (Map) obj;
                boolean bl2 = BubbleOverlayService.bubbleEnabled;
                obj.getClass();
                obj = UnitResult.INSTANCE;
                return obj;
            }
            case 4: {
                obj = (Map) obj;
                boolean bl9 = BubbleOverlayService.bubbleEnabled;
                obj.getClass();
                obj = UnitResult.INSTANCE;
                return obj;
            }
            case 5: {
                Outcome outcome = (Outcome) obj;
                // Passes a Failure through unchanged and maps any other Outcome, or null, to null.
                return outcome instanceof Failure ? (Failure) outcome : null;
            }
            case 6: {
                // Anything that is not an Object array, including null, becomes String.valueOf
                // text, e.g. null gives "null".
                if (!(obj instanceof Object[])) {
                    return String.valueOf(obj);
                }
                Object[] objects = (Object[]) obj;
                // A fresh case-6 handler is given to ArrayFormatter.appendValue as the element
                // formatter for every element.
                PurchaseEventHandler elementFormatter = new PurchaseEventHandler(6);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("[");
                int count = 0;
                for (Object element : objects) {
                    // The separator goes before every element after the first, so three elements
                    // read as a, b, c inside brackets and an empty array gives [].
                    if (++count > 1) {
                        stringBuilder.append(", ");
                    }
                    ArrayFormatter.appendValue(stringBuilder, element, elementFormatter);
                }
                stringBuilder.append("]");
                return stringBuilder.toString();
            }
            case 7: {
                // Cases 7, 17, 18 and default only cast to Marker, three of them also read a
                // static field, and all return null.
                Marker marker = (Marker) obj;
                return null;
            }
            case 8:
                throwable = ((ErrorResult) obj).error;
                if (throwable != null) {
                    Log.e("IN_APP_PURCHASE", "onBillingServiceDisconnected handler error: ".concat(String.valueOf(throwable)));
                }
                obj = UnitResult.INSTANCE;
                return obj;
            case 9: {
                Object[] args = new Object[1];
                Byte value = (Byte) obj;
                args[0] = value;
                // %02x on a Byte prints two hex digits, e.g. 10 gives 0a.
                return String.format("%02x", Arrays.copyOf(args, 1));
            }
            case 10:
                throwable = ((ErrorResult) obj).error;
                if (throwable != null) {
                    Log.e("IN_APP_PURCHASE", "onPurchaseUpdated handler error: ".concat(String.valueOf(throwable)));
                }
                obj = UnitResult.INSTANCE;
                return obj;
            case 11: {
                Void nothing = (Void) obj;
                return EmptyResult.INSTANCE;
            }
            case 12:
                obj = (List) obj;
                obj.getClass();
                obj = UnitResult.INSTANCE;
                return obj;
            case 13:
                // Null-checks the UnitResult and returns Boolean true.
                obj = (UnitResult) obj;
                obj.getClass();
                obj = true;
                return obj;
            case 14:
                obj = (Completion) obj;
                obj.getClass();
                obj = UnitResult.INSTANCE;
                return obj;
            case 15:
                // Masking with 0xff first turns the signed byte into 0..255, e.g. -1 becomes 255
                // and prints ff.
                return String.format("%02x",
                        Arrays.copyOf(new Object[]{Integer.valueOf(((Byte) obj).byteValue() & 0xff)}, 1));
            case 16: {
                ValueHolder valueBox = (ValueHolder) obj;
                valueBox.getClass();
                // Null-checks the holder and returns its current value.
                return valueBox.value;
            }
            case 17: {
                Marker marker = (Marker) obj;
                int id = MarkerScope.id;
                return null;
            }
            case 18: {
                Marker marker = (Marker) obj;
                int count = MarkerRegistry.count;
                return null;
            }
            default: {
                Marker marker = (Marker) obj;
                int index = MarkerTable.index;
                return null;
            }
        }
    }
}
