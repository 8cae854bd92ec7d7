/*
 * Static helpers for blankness and for cutting a string to a prefix.
 */
package unnamed;

/** Kotlin's isBlank and take(n) for strings. */
public final class TextUtil {
    private TextUtil() {
    }

    public static boolean isBlank(CharSequence text) {
        // An empty sequence has no characters to test, so it counts as blank.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String truncate(int count, String text) {
        if (count < 0) {
            throw new IllegalArgumentException("Requested character count " + count + " is less than zero.");
        }
        // A count past the end returns the whole string: truncate(3, "hello") gives "hel" and
        // truncate(9, "hi") gives "hi".
        return text.substring(0, Math.min(count, text.length()));
    }
}
