/*
 * first throws NoSuchElementException on an empty list instead of returning null, and otherwise
 * returns index 0 without removing it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.NoSuchElementException;

/** Kotlin's ArrayDeque, as a list read from its front. */
public final class RequestDeque extends ArrayList<Object> {
    public Object first() {
        if (isEmpty()) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        return get(0);
    }
}
