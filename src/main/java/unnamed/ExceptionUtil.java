/*
 * Static helpers, each of which throws a specific unchecked exception.
 */
package unnamed;

import java.util.NoSuchElementException;

/** Outlined throw helpers: each one throws and never returns. */
public final class ExceptionUtil {
    private ExceptionUtil() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * The overload with no argument throws NoSuchElementException, not IllegalStateException like
     * the overload with a message.
     */
    public static void fail() {
        throw new NoSuchElementException();
    }

    public static void failUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * The message is the prefix followed by the value: prefix "Unknown: " and value 5 give
     * "Unknown: 5".
     */
    public static void reportUnhandled(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }
}
