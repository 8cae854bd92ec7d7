package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.SortedSet;

public abstract class ComparatorUtils {
    /**
     * Returns true only for a SortedSet or ComparatorSet whose comparator equals the given one. A
     * natural-order SortedSet is compared as NaturalOrdering.INSTANCE. Null arguments throw.
     */
    public static boolean haveSameComparator(Comparator comparator, Collection collection) {
        comparator.getClass();
        collection.getClass();
        Comparator comparator2;
        if (collection instanceof SortedSet) {
            SortedSet sortedSet = (SortedSet) collection;
            Comparator comparator3 = sortedSet.comparator();
            comparator2 = comparator3 == null ? NaturalOrdering.INSTANCE : comparator3;
        } else {
            if (!(collection instanceof ComparatorSet)) {
                return false;
            }
            ComparatorSet comparatorSet = (ComparatorSet) collection;
            comparator2 = comparatorSet.comparator;
        }
        return comparator.equals(comparator2);
    }
}
