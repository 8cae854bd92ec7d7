/*
 * Holds one mutable field, tag, which anyone may read or set.
 */
package unnamed;

/** CallbackToFutureAdapter's Completer: tag is what the attached callback answered, for debugging. */
public final class FutureCompleter {
    public Object tag;
}
