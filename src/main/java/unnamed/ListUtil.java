/*
 * Static list helpers; both return a new ArrayList and keep the input order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Kotlin's take and listOfNotNull. */
public final class ListUtil {
    private ListUtil() {
    }

    public static List take(int count, Iterable items) {
        if (count < 0) {
            throw new IllegalArgumentException("Requested element count " + count + " is less than zero.");
        }
        List taken = new ArrayList();
        for (Object item : items) {
            // The check runs after the next item is fetched, so take(2, [a, b, c]) reads c before
            // stopping; a count of 0 returns an empty list.
            if (taken.size() == count) {
                break;
            }
            taken.add(item);
        }
        return taken;
    }

    public static List listOfNotNull(Object[] elements) {
        List list = new ArrayList();
        for (Object element : elements) {
            if (element != null) {
                list.add(element);
            }
        }
        return list;
    }
}
