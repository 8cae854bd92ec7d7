/*
 * error always throws a NullPointerException with the message and never returns normally.
 */
package unnamed;

/** AutoValue's missing-property failure. */
public final class ModelLog {
    private ModelLog() {
    }

    public static void error(String message) {
        throw new NullPointerException(message);
    }
}
