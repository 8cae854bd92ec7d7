/*
 * Pure static int arithmetic in a class that cannot be instantiated.
 */
package unnamed;

/** Capacity growth for the array-backed lists. */
public final class SizeCalculator {
    private SizeCalculator() {
    }

    /** max(length * multiplier / divisor + increment, minimum). */
    public static int growCapacity(int length, int multiplier, int divisor, int increment, int minimum) {
        // Integer division truncates, so length 8, multiplier 3, divisor 2, increment 0 and
        // minimum 8 give 12, and length 0 gives 8.
        return Math.max(length * multiplier / divisor + increment, minimum);
    }
}
