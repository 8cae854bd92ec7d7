/*
 * Stateless comparator, shared through one instance.
 */
package unnamed;

/** Guava's NaturalOrdering: INSTANCE orders Comparables by their compareTo. */
public final class NaturalOrdering extends OrderedComparator {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    private NaturalOrdering() {
    }

    @Override
    public int compare(Object first, Object second) {
        // A first argument that is not Comparable throws ClassCastException, and a null one throws
        // NullPointerException.
        return ((Comparable) first).compareTo(second);
    }
}
