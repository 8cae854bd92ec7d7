/*
 * Any tag other than 4 throws on invoke, not at construction; with tag 4, invoking only returns
 * the unit value.
 */
package unnamed;

/** Merged no-argument lambdas. Tag 4 is the do-nothing action that stands in until the real one is built. */
public final class PlaceholderAction implements Invokable {
    public final int tag;

    public PlaceholderAction(int tag) {
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        if (tag != 4) {
            throw new IllegalStateException("Unknown action " + tag);
        }
        return UnitResult.INSTANCE;
    }
}
