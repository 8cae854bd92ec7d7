/*
 * Builds a mapper's lazily made values, the kind chosen when the object was built.
 */
package unnamed;

import java.util.LinkedHashMap;

/** CropMapper's lazy initializers: kind 0 makes the primary item, kind 1 the map of the catalog's keys to ids. */
public final class LazyInitializer implements Invokable {
    private final CropMapper mapper;
    private final int kind;

    public LazyInitializer(CropMapper mapper, int kind) {
        this.mapper = mapper;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Only kind 0 makes the item; every other kind builds the id map.
        if (kind == 0) {
            return new PrimaryItem(mapper.primaryHandlers, mapper.source, mapper.secondaryHandlers);
        }
        // Each distinct key gets the next id, in catalog order.
        LinkedHashMap<Object, ItemId> ids = new LinkedHashMap<>();
        for (Object key : mapper.catalog.keys) {
            // size() is read before the put, so keys A, B, A, C give A=0, B=1, C=2; a repeated key
            // keeps its first id, and because ItemKey inherits Object's equals, only the same
            // object counts as a repeat.
            ids.putIfAbsent(key, new ItemId(ids.size()));
        }
        return ids;
    }
}
