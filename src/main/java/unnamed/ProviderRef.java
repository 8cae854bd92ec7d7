/*
 * One method, get, returns the object this provider supplies on each call.
 */
package unnamed;

/** Dagger's Provider as bundled with ServiceGraph. */
public interface ProviderRef {
    Object get();
}
