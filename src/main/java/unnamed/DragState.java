/*
 * One public float that several lambdas can read and change in place.
 */
package unnamed;

/** Kotlin's Ref.FloatRef: a mutable float captured by lambdas. */
public final class DragState {
    public float value;
}
