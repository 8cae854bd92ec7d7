/*
 * reportFailure wraps the cause in a RuntimeException, and reportUnsupported throws
 * IllegalArgumentException. Neither returns normally.
 */
package unnamed;

/** Throw helpers of the schema cache; each one throws. */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static void reportFailure(String message, Exception cause) {
        throw new RuntimeException(message, cause);
    }

    public static void reportUnsupported(String message) {
        throw new IllegalArgumentException(message);
    }
}
