/*
 * A single mutable boolean in a public field, shared by reference.
 */
package unnamed;

/** Kotlin's Ref.BooleanRef: a mutable flag captured by lambdas. */
public final class ActionFlag {
    public boolean value;
}
