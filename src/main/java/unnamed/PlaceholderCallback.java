/*
 * Tags 2 to 4 ignore the item and return the unit value; any other tag, such as 1 or 5, throws
 * IllegalStateException on invoke, not at construction.
 */
package unnamed;

/** Merged one-argument lambdas. Tags 2, 3 and 4 do nothing with the item: they stand in until the real handlers are built. */
public final class PlaceholderCallback implements Transformer {
    public final int tag;

    public PlaceholderCallback(int tag) {
        this.tag = tag;
    }

    @Override
    public Object invoke(Object item) {
        if (tag < 2 || tag > 4) {
            throw new IllegalStateException("Unknown callback " + tag);
        }
        return UnitResult.INSTANCE;
    }
}
