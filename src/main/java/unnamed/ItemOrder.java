/*
 * Serves either as a key function or as a comparator over result items; neither method reads tag,
 * so the captured object must suit the method that is called.
 */
package unnamed;

import com.belnoren.relist_app.BubbleOverlayService;

import java.util.Comparator;
import java.util.Map;

/**
 * Merged lambdas of the results order. Tag 0 is the sort key, the item's eBay price; tag 1
 * compares by a key, highest first, items without one last.
 */
public final class ItemOrder implements Comparator, Transformer {
    public final int tag;
    public final Object captured;

    public ItemOrder(int tag, Object captured) {
        this.tag = tag;
        this.captured = captured;
    }

    @Override
    public Object invoke(Object item) {
        // Here captured must be the service and item a Map, or the casts throw.
        return BubbleOverlayService.getAveragePrice((BubbleOverlayService) captured, (Map) item);
    }

    @Override
    public int compare(Object first, Object second) {
        Transformer key = (Transformer) captured;
        Comparable firstKey = (Comparable) key.invoke(first);
        Comparable secondKey = (Comparable) key.invoke(second);
        // Two null keys, or the same key object, count as equal here.
        if (firstKey == secondKey) {
            return 0;
        }
        if (secondKey == null) {
            return -1;
        }
        // The arguments are swapped to give descending order: keys 3 and 5 give 5.compareTo(3) >
        // 0, so 5 sorts first, and a null key sorts after any key that is not null.
        return firstKey == null ? 1 : secondKey.compareTo(firstKey);
    }
}
