/*
 * One static method that always throws IllegalStateException with the given cause.
 */
package unnamed;

/** Outlined throw of an IllegalStateException with its cause. */
public final class ErrorReport {
    private ErrorReport() {
    }

    public static void withCause(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }
}
