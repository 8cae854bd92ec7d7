/*
 * Looks up values in a fixed array where the key at index 2i is followed by its value at 2i + 1,
 * over the first size pairs. Lookups scan linearly, so cost grows with size; of wraps the given
 * array without checking it for duplicate keys.
 */
package unnamed;

/** Guava's RegularImmutableMap as bundled in ML Kit: keys and values alternate in one array. */
public final class OptionalModuleMap {
    public final Object[] alternatingKeysAndValues;
    public final int size;

    private OptionalModuleMap(Object[] alternatingKeysAndValues, int size) {
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.size = size;
    }

    /** The builder argument is the ImmutableMap.Builder that duplicate keys are reported to; none is used here. */
    public static OptionalModuleMap of(int size, Object[] alternatingKeysAndValues, Object builder) {
        return new OptionalModuleMap(alternatingKeysAndValues, size);
    }

    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    public Object get(Object key) {
        int index = indexOf(key);
        // For [a, 1, b, 2], get(b) finds index 2 and returns element 3, which is 2; an absent key
        // gives null.
        return index < 0 ? null : alternatingKeysAndValues[index + 1];
    }

    private int indexOf(Object key) {
        for (int i = 0; i < size; i++) {
            // equals is called on the stored key, so the first size keys must be non-null and the
            // array at least 2 × size long; if a key repeats, the first pair wins.
            if (alternatingKeysAndValues[2 * i].equals(key)) {
                return 2 * i;
            }
        }
        return -1;
    }
}
