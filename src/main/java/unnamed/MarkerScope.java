/*
 * Holds one mutable static int; the private constructor blocks instances.
 */
package unnamed;

/** A class whose static id is read only to load it. */
public final class MarkerScope {
    public static int id;

    private MarkerScope() {
    }
}
