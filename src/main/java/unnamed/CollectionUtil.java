/*
 * Two list helpers: a capacity hint, and the pairing of two lists into PriceEntry values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/** Kotlin's collectionSizeOrDefault(10) and zip. */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static int sizeOrDefault(Iterable items) {
        // A Collection reports its real size. A plain Iterable has no known size without walking
        // it, so it gets 10 as the guess.
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }

    /** Pairs the elements at the same index; the shorter list decides the length. */
    public static ArrayList zip(List first, List second) {
        // The capacity equals the pair count: lists of 3 and 5 give 3 pairs.
        ArrayList pairs = new ArrayList(Math.min(first.size(), second.size()));
        Iterator a = first.iterator();
        Iterator b = second.iterator();
        while (a.hasNext() && b.hasNext()) {
            pairs.add(new PriceEntry(a.next(), b.next()));
        }
        return pairs;
    }
}
