/*
 * Holds a raw list of keys in order; the constructor keeps the caller's list itself, not a copy.
 */
package unnamed;

import java.util.List;

/** The keys (ItemKey) that CropMapper gives ids, in order. */
public final class ItemCatalog {
    public final List keys;

    public ItemCatalog(List keys) {
        this.keys = keys;
    }
}
