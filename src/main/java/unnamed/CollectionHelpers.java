/*
 * Copies any collection into a new ArrayList, so changes to the copy leave the source unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/** Kotlin's toMutableList() for a collection: a new ArrayList copy. */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    public static ArrayList toArrayList(Collection items) {
        return new ArrayList(items);
    }
}
