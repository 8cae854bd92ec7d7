/*
 * Static helpers over Iterables and Lists that read items by iteration and build new lists, sets
 * or strings, so their input is never modified. Element equality goes through Equality.areEqual.
 * joinToString drops its optional arguments by mask bits before it builds the string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/** Kotlin's collection helpers: first, firstOrNull, contains, joinToString, plus, sortedWith, toList, toSet. */
public final class ViewListUtil {
    private ViewListUtil() {
    }

    /**
     * Throws NoSuchElementException on an empty iterable instead of answering null.
     */
    public static <T> T first(Iterable<T> items) {
        Iterator<T> iterator = items.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return iterator.next();
    }

    public static <T> T firstItem(List<T> items) {
        // Answers null for an empty list, so a null first item and no items look the same.
        return items.isEmpty() ? null : items.get(0);
    }

    public static boolean contains(Iterable items, Object element) {
        for (Object item : items) {
            // Stops at the first equal item; nulls are compared through Equality.areEqual as
            // given.
            if (Equality.areEqual(item, element)) {
                return true;
            }
        }
        return false;
    }

    /**
     * joinToString with Kotlin's default mask: bit 1 leaves the prefix out, bit 2 the postfix,
     * bit 5 the transform.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Transformer transform, int mask) {
        // A mask of 2 | 4 | 32 = 38 drops the prefix, postfix and transform, so items 1 and 2 with
        // separator ", " give 1, 2.
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        StringBuilder builder = new StringBuilder(prefix);
        int count = 0;
        for (Object item : items) {
            if (count++ > 0) {
                builder.append(separator);
            }
            Object shown = transform != null ? transform.invoke(item) : item;
            // Values that are not text go through String.valueOf; a null item is appended as the
            // text null.
            builder.append(shown instanceof CharSequence || shown == null ? (CharSequence) shown : String.valueOf(shown));
        }
        return builder.append(postfix).toString();
    }

    public static List plus(Collection items, Iterable more) {
        // A new ArrayList of the first collection, with the second's items added after it in
        // iteration order.
        List list = new ArrayList(items);
        for (Object item : more) {
            list.add(item);
        }
        return list;
    }

    public static List sortedWith(Iterable items, Comparator comparator) {
        List list = toList(items);
        // Sorts a fresh copy, so the source stays as it was; Collections.sort keeps equal items in
        // their order.
        Collections.sort(list, comparator);
        return list;
    }

    public static List toList(Iterable items) {
        List list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    public static Set toSet(Iterable items) {
        // LinkedHashSet drops later duplicates and keeps the first-seen order.
        Set set = new LinkedHashSet();
        for (Object item : items) {
            set.add(item);
        }
        return set;
    }
}
