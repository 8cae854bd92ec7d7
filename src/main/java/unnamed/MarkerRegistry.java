/*
 * Holds one mutable static int; the private constructor blocks instances.
 */
package unnamed;

/** A class whose static count is read only to load it. */
public final class MarkerRegistry {
    public static int count;

    private MarkerRegistry() {
    }
}
