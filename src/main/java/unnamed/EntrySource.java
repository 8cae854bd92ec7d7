/*
 * Wraps a map from keys to collections and counts the values across all collections once, at
 * construction.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

/** A multimap kept as a map from each key to its collection of values, and its value count. */
public final class EntrySource {
    public final Map<Object, Collection<Object>> map;
    public int totalSize;

    public EntrySource(Map<Object, Collection<Object>> map) {
        this.map = map;
        // Collections of sizes 2, 0 and 3 give a totalSize of 5; later changes to the map are not
        // counted.
        for (Collection<Object> values : map.values()) {
            totalSize += values.size();
        }
    }
}
