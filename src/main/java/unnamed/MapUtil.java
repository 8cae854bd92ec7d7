/*
 * Static helper that builds ordered maps from pairs.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Kotlin's mapOf(vararg Pair): an insertion-ordered map of the pairs. */
public final class MapUtil {
    private MapUtil() {
    }

    public static Map mapOf(PriceEntry[] pairs) {
        // A capacity of twice the pair count keeps the map under the default 0.75 load factor, so
        // it never rehashes while being filled.
        Map map = new LinkedHashMap(pairs.length * 2);
        for (PriceEntry pair : pairs) {
            // A repeated key keeps its first position but takes the later value.
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
