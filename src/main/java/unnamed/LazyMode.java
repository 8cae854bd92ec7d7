/*
 * Lists the locking choices that a LazyValue can be built with.
 */
package unnamed;

/** Kotlin's LazyThreadSafetyMode. */
public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
