/*
 * Stores entries in keys and values at matching indexes with linear lookup, until
 * convertToDelegate copies them into a LinkedHashMap. After that, put and size go to the delegate
 * and the arrays are left empty. keyArray, valueArray and delegateMap expose these internals
 * directly.
 */
package unnamed;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Guava's CompactHashMap, as far as its entries use it: keys and values in two parallel arrays, in
 * insertion order, until the entries move into a delegate map (its hash-flooding fallback).
 */
public class IndexedMap {
    /** Marks a lookup that found nothing. */
    public static final Object SENTINEL = new Object();

    private Object[] keys = new Object[4];
    private Object[] values = new Object[4];
    private int size;
    private Map<Object, Object> delegate;

    public Object[] keyArray() {
        return keys;
    }

    public Object[] valueArray() {
        return values;
    }

    public Map<Object, Object> delegateMap() {
        return delegate;
    }

    public int size() {
        // The size field counts array entries only; once a delegate exists the field is zero, and
        // the map's own size is used.
        return delegate != null ? delegate.size() : size;
    }

    public int indexOf(Object key) {
        // Scans slots 0 to size-1, so a lookup costs one comparison per stored entry.
        for (int i = 0; i < size; i++) {
            if (Equality.areEqual(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public Object put(Object key, Object value) {
        if (delegate != null) {
            return delegate.put(key, value);
        }
        int index = indexOf(key);
        if (index != -1) {
            Object old = values[index];
            values[index] = value;
            return old;
        }
        // Capacity doubles when full, from 4 slots to 8 and then to 16; both arrays grow together
        // so their indexes keep matching.
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        keys[size] = key;
        values[size] = value;
        size++;
        return null;
    }

    /** Moves every entry into a LinkedHashMap, which then holds the map. */
    public void convertToDelegate() {
        LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            map.put(keys[i], values[i]);
        }
        delegate = map;
        keys = new Object[0];
        values = new Object[0];
        size = 0;
    }
}
