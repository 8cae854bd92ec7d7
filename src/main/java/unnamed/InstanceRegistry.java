/*
 * IdentityHashMap compares keys by reference, so two equal but distinct objects get separate ids;
 * each lookup holds the registry's lock.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

/** The instances that Dart knows, by identity, with their ids. */
public final class InstanceRegistry {
    public final Map<Object, Long> identifiers = new IdentityHashMap<>();

    public synchronized boolean containsInstance(Object instance) {
        return identifiers.containsKey(instance);
    }
}
