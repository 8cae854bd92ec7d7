/*
 * Iterates over an EntryMap and hands out a new Entry at each step, copying the key and value.
 * hasNext and next both use the map's entry-set iterator, which is created once in the
 * constructor. Writing through an Entry updates both the copy and the map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/** Guava's MapMakerInternalMap.HashIterator: walks the map's entries as write-through entries. */
public class EntryIterator implements Iterator {
    public final EntryMap map;
    private final Iterator<Map.Entry<Object, Object>> entries;

    public EntryIterator(EntryMap map) {
        this.map = map;
        // The entry-set iterator of a ConcurrentHashMap is weakly consistent, so writes made
        // during the walk do not throw.
        this.entries = map.entrySet().iterator();
    }

    public Entry nextEntry() {
        Map.Entry<Object, Object> entry = entries.next();
        return new Entry(entry.getKey(), entry.getValue());
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        return nextEntry();
    }

    /** WriteThroughEntry: a copy of an entry whose setValue also puts the value into the map. */
    public final class Entry extends AbstractMapEntry {
        public final Object key;
        public Object value;

        Entry(Object key, Object value) {
            super(0, false);
            this.key = key;
            this.value = value;
        }

        @Override
        public Object getKey() {
            return key;
        }

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public Object setValue(Object newValue) {
            // The map is written first, so the returned old value is the map's current value. That
            // can differ from this copy's value if the map changed in the meantime.
            Object old = map.put(key, newValue);
            value = newValue;
            return old;
        }
    }
}
