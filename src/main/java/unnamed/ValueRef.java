/*
 * A single mutable FieldValue slot, null until something sets it.
 */
package unnamed;

/** Holds the FieldValue that a WriteCallback passes on. */
public final class ValueRef {
    public FieldValue value;
}
