/*
 * Subclasses call ensureMutable before each change; it throws UnsupportedOperationException once
 * isMutable is false.
 */
package unnamed;

import java.util.AbstractList;

/** A repeated field's list that refuses changes once frozen. */
public abstract class FreezableList extends AbstractList implements MutableProtoList {
    /**
     * Public and non-final, so setting it false freezes the list.
     */
    public boolean isMutable;

    public FreezableList(boolean mutable) {
        this.isMutable = mutable;
    }

    public final void ensureMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
