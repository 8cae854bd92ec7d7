/*
 * Base for collections that carry the Comparator that defines their order; subclasses supply the
 * elements.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Comparator;

/** Guava's SortedIterable (an ImmutableSortedSet): a collection kept in comparator's order. */
public abstract class ComparatorSet extends AbstractCollection {
    public final Comparator comparator;

    public ComparatorSet(Comparator comparator) {
        this.comparator = comparator;
    }
}
