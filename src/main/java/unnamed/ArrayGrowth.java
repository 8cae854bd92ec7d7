/*
 * Computes a grown array capacity.
 */
package unnamed;

/** Guava's ImmutableCollection.Builder.expandedCapacity. */
public final class ArrayGrowth {
    private ArrayGrowth() {
    }

    public static int newCapacity(int oldCapacity, int minCapacity) {
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < minCapacity) {
            // Example: old 10 gives 10 + 5 + 1 = 16; with minimum 20, highestOneBit(19) is 16,
            // doubled to 32.
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        // Overflow shows up as a negative value and is capped at Integer.MAX_VALUE.
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
