/*
 * compare swaps its arguments before calling forward, so if forward ranks 1 before 2, this ranks 2
 * before 1.
 */
package unnamed;

/** Guava's ReverseOrdering: forward's order, reversed. */
public final class ReversedComparator extends OrderedComparator {
    public final OrderedComparator forward;

    public ReversedComparator(OrderedComparator forward) {
        this.forward = forward;
    }

    @Override
    public int compare(Object first, Object second) {
        return forward.compare(second, first);
    }
}
