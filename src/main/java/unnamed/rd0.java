package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/** Kotlin's EnumEntriesList: an unmodifiable list over an enum's values(). */
public final class rd0<E extends Enum<E>> extends AbstractList<E> implements qd0<E>, RandomAccess {
    private final E[] entries;

    public rd0(E[] entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
