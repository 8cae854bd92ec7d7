/*
 * A single shared instance; the private constructor prevents any other.
 */
package unnamed;

/** The empty result singleton. */
public final class EmptyResult {
    public static final EmptyResult INSTANCE = new EmptyResult();

    private EmptyResult() {
    }
}
