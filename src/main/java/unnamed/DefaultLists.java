/*
 * One shared, immutable empty list for callers that need an empty List.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** Kotlin's emptyList(). */
public final class DefaultLists {
    public static final List EMPTY = Collections.EMPTY_LIST;

    private DefaultLists() {
    }
}
