/*
 * Single-method interface receiving two booleans; each implementation decides what the pair means.
 */
package unnamed;

/** Applies a pair of flags. */
public interface FlagTarget {
    void apply(boolean first, boolean second);
}
