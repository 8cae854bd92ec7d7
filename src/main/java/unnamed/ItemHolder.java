/*
 * Pairs a fixed id with the observer that should receive its data; both are set once in the
 * constructor and only read afterwards.
 */
package unnamed;

/** An item with an id and the observer that wants its data. */
public final class ItemHolder implements ItemSource {
    private final String id;
    private final ItemObserver observer;

    public ItemHolder(String id, ItemObserver observer) {
        this.id = id;
        this.observer = observer;
    }

    public String getId() {
        return id;
    }

    @Override
    public ItemObserver getObserver() {
        return observer;
    }
}
