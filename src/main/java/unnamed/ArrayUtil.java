/*
 * Wraps varargs in a list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Kotlin's listOf(vararg): a fixed-size list over the elements. */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        // Non-empty input is backed by the caller's array, so writes show through; no arguments
        // give a new, growable ArrayList.
        return elements.length > 0 ? Arrays.asList(elements) : new ArrayList<>();
    }
}
