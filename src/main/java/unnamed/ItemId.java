/*
 * Wraps an int so two instances with the same number are equal and hash alike, which lets them
 * serve as map keys.
 */
package unnamed;

/** An item id value class (as camera-pipe's StreamId), compared by value. */
public final class ItemId {
    public final int value;

    public ItemId(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemId && ((ItemId) other).value == value;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(value);
    }
}
