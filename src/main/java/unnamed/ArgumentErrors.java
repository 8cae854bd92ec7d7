/*
 * Always throws NullPointerException with the given message; it never returns normally.
 */
package unnamed;

/** Outlined null-argument check failure. */
public final class ArgumentErrors {
    private ArgumentErrors() {
    }

    public static void nullArgument(String message) {
        throw new NullPointerException(message);
    }
}
