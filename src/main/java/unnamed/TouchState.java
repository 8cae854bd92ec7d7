/*
 * A single public int, shared by reference between the lambdas that capture it.
 */
package unnamed;

/** Kotlin's Ref.IntRef: a mutable int captured by lambdas. */
public final class TouchState {
    public int value;
}
