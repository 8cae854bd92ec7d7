/*
 * Turns lists of ItemKey into sets of ItemId through a key-to-id map, and exposes a PrimaryItem.
 * Both are built lazily by a LazyInitializer that receives this mapper and the selector 1 or 0
 * respectively.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class CropMapper {
    public final PropertyHandlers primaryHandlers;
    public final SourceRegistry source;
    public final ItemCatalog catalog;
    public final PropertyHandlers secondaryHandlers;
    public final LazyValue primaryItemLazy;
    public final LazyValue idMapLazy;

    public CropMapper(PropertyHandlers primaryHandlers, SourceRegistry source, ItemCatalog catalog, PropertyHandlers secondaryHandlers) {
        this.primaryHandlers = primaryHandlers;
        this.source = source;
        this.catalog = catalog;
        this.secondaryHandlers = secondaryHandlers;
        LazyInitializer primaryItemInitializer = new LazyInitializer(this, 0);
        this.primaryItemLazy = new LazyValue(primaryItemInitializer);
        LazyInitializer idMapInitializer = new LazyInitializer(this, 1);
        this.idMapLazy = new LazyValue(idMapInitializer);
    }

    public final PrimaryItem getPrimaryItem() {
        Object value = this.primaryItemLazy.getValue();
        return (PrimaryItem) value;
    }

    /**
     * Keys absent from the id map are skipped. The result is a LinkedHashSet of new ItemId
     * objects, each built from a found id's value, added in list order.
     */
    public final LinkedHashSet collectIds(List list) {
        LinkedHashSet ids = new LinkedHashSet();
        for (ItemKey key : (List<ItemKey>) list) {
            ItemId id = (ItemId) ((Map) this.idMapLazy.getValue()).get(key);
            if (id != null) {
                ids.add(new ItemId(id.value));
            }
        }
        return ids;
    }
}
