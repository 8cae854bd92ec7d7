/*
 * Clamps a float or an int into a closed range and rejects ranges whose bounds are inverted.
 */
package unnamed;

/** Kotlin's coerceIn. */
public final class MathUtil {
    private MathUtil() {
    }

    public static float clamp(float value, float minimum, float maximum) {
        // Equal bounds are allowed, and the result is then that bound.
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".");
        }
        // clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0; a NaN float fails both
        // comparisons and comes back as NaN.
        return value < minimum ? minimum : value > maximum ? maximum : value;
    }

    public static int clamp(int value, int minimum, int maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".");
        }
        return value < minimum ? minimum : value > maximum ? maximum : value;
    }
}
