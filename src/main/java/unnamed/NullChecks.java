/*
 * Fails fast with a NullPointerException on null and otherwise returns its argument unchanged, for
 * inline use.
 */
package unnamed;

/** Dagger's Preconditions. */
public final class NullChecks {
    private NullChecks() {
    }

    public static Object checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
