/*
 * Copies the first length elements into a new list, so later changes to the source array do not
 * show; a length past the array's end pads with nulls.
 */
package unnamed;

import java.util.Arrays;

/** Guava's ImmutableList.asImmutableList. */
public final class LanguageTagUtil {
    private LanguageTagUtil() {
    }

    public static LanguageTags create(Object[] elements, int length) {
        return new LanguageTags(Arrays.copyOf(elements, length));
    }
}
