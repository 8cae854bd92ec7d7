package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** The concurrent map that EntryIterator walks (Guava's MapMakerInternalMap). */
public class EntryMap extends ConcurrentHashMap<Object, Object> {
}
