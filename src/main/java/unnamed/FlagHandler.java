/*
 * Callback interface with one method that takes two booleans in a fixed order.
 */
package unnamed;

/** Handles a pair of flags for a FlagHolder. */
public interface FlagHandler {
    void dispatch(boolean first, boolean second);
}
