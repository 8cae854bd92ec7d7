/*
 * Abstract comparator base whose reverseOrder wraps this comparator in a ReversedComparator.
 */
package unnamed;

import java.util.Comparator;

public abstract class OrderedComparator implements Comparator {
    public OrderedComparator() {
    }

    public OrderedComparator reverseOrder() {
        return new ReversedComparator(this);
    }

    public OrderedComparator(int i) {
    }
}
