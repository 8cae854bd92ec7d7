/*
 * Abstract base for map entries; subclasses supply the key, value and setter methods.
 */
package unnamed;

import java.util.Map;

/** Guava's AbstractMapEntry; the constructor's arguments are left over from merged classes. */
public abstract class AbstractMapEntry implements Map.Entry {
    public AbstractMapEntry(int unusedKind, boolean unusedFlag) {
    }
}
