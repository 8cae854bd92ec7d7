/*
 * Gives a Map.Entry view of one key in an IndexedMap, caching the key and its array slot at
 * creation. When the map exposes a delegate Map, getValue and setValue go straight to it.
 * Otherwise they first call refreshIndex to follow a key that inserts or removals have moved, then
 * read or write valueArray at that slot.
 */
package unnamed;

import java.util.Map;

public final class MapEntryView extends AbstractMapEntry {
    public final IndexedMap map;
    public final Object key;
    public int index;

    /**
     * Captures the key at slot i now; the entry keeps that key even if the slot later holds
     * another one.
     */
    public MapEntryView(IndexedMap map, int i) {
        super(0, false);
        this.map = map;
        Object obj = IndexedMap.SENTINEL;
        this.key = map.keyArray()[i];
        this.index = i;
    }

    // Looks the key up again when the cached index no longer points at it
    public final void refreshIndex() {
        int index = this.index;
        Object obj = this.key;
        IndexedMap indexedMap = this.map;
        // The cached slot is kept only while it is in range and still holds this key. Otherwise
        // indexOf searches again, and -1 marks a key no longer in the map.
        if (index == -1 || index >= indexedMap.size() || !Equality.areEqual(obj, indexedMap.keyArray()[this.index])) {
            Object obj2 = IndexedMap.SENTINEL;
            this.index = indexedMap.indexOf(obj);
        }
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        Object obj;
        IndexedMap indexedMap = this.map;
        Map<Object, Object> map = indexedMap.delegateMap();
        Object obj2 = this.key;
        if (map != null) {
            return map.get(obj2);
        }
        refreshIndex();
        int i = this.index;
        // A key that has been removed reads as null instead of failing.
        if (i != -1) {
            obj = indexedMap.valueArray()[i];
        } else {
            obj = null;
        }
        return obj;
    }

    @Override
    public final Object setValue(Object newValue) {
        IndexedMap indexedMap = this.map;
        Map<Object, Object> delegate = indexedMap.delegateMap();
        Object obj = this.key;
        if (delegate != null) {
            return delegate.put(obj, newValue);
        }
        refreshIndex();
        int i = this.index;
        // When the key has been removed, writing through the entry puts it back and returns null
        // as the old value.
        if (i == -1) {
            indexedMap.put(obj, newValue);
            return null;
        }
        Object[] values = indexedMap.valueArray();
        int i2 = this.index;
        Object obj2 = values[i2];
        indexedMap.valueArray()[i2] = newValue;
        return obj2;
    }
}
