/*
 * Lookup by key; the result is an untyped Object that the caller casts.
 */
package unnamed;

/** A capture request's metadata, read by key. */
public interface RequestMetadata {
    Object get(Object key);
}
