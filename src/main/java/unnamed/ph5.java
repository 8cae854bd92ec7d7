package unnamed;

/** Guava's NaturalOrdering: Y orders Comparables by their compareTo. */
public final class ph5 extends OrderedComparator {
    public static final ph5 Y = new ph5();

    private ph5() {
    }

    @Override
    public int compare(Object first, Object second) {
        return ((Comparable) first).compareTo(second);
    }
}
