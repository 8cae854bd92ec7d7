/*
 * Holds one mutable static int; the private constructor blocks instances.
 */
package unnamed;

/** A class whose static index is read only to load it. */
public final class MarkerTable {
    public static int index;

    private MarkerTable() {
    }
}
