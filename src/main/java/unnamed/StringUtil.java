/*
 * Static string helpers that lean on the JDK, with the index handling done here.
 */
package unnamed;

/** Kotlin's trim, replace and endsWith for strings. */
public final class StringUtil {
    private StringUtil() {
    }

    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        // Uses Character.isWhitespace, so an all-whitespace input leaves start equal to end and
        // yields an empty sequence.
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    public static String replace(String text, String oldValue, String newValue) {
        // Replaces every occurrence literally; oldValue is not read as a regex.
        return text.replace(oldValue, newValue);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        // A suffix longer than text gives a negative offset, for which regionMatches answers
        // false; an empty suffix answers true.
        return text.regionMatches(ignoreCase, text.length() - suffix.length(), suffix, 0, suffix.length());
    }
}
