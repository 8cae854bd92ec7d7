/*
 * Gives one shared iterator over nothing: hasNext always answers false and next always throws
 * NoSuchElementException, so callers must check hasNext first.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Kotlin's EmptyIterator. */
public final class NoElementsIterator implements Iterator {
    public static final NoElementsIterator INSTANCE = new NoElementsIterator();

    /**
     * The private constructor leaves INSTANCE as the only object, so every empty iteration shares
     * one stateless iterator.
     */
    private NoElementsIterator() {
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
