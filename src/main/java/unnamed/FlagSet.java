/*
 * Singleton: the private constructor leaves INSTANCE as the only object of this class.
 */
package unnamed;

/** The shared flag set; FlagDefaults makes sure it is initialized with itself. */
public final class FlagSet {
    public static final FlagSet INSTANCE = new FlagSet();

    private FlagSet() {
    }
}
