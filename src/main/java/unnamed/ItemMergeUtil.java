/*
 * Combines the groups named by keys, looking each key up in the given map.
 */
package unnamed;

import java.util.Map;

public abstract class ItemMergeUtil {
    /**
     * With no source group: one key returns its looked-up group itself (possibly null), several
     * keys are added into a new group, and a null or empty key array returns null. With a source
     * group: each looked-up group is added to it, and the source is returned.
     */
    public static ItemGroup mergeByKeys(ItemGroup sourceItems, String[] items, Map itemLookup) {
        if (sourceItems == null) {
            if (items == null) {
                return null;
            }
            int length = items.length;
            if (length == 1) {
                return (ItemGroup) itemLookup.get(items[0]);
            }
            if (length <= 1) {
                return sourceItems;
            }
            ItemGroup mergedItems = new ItemGroup();
            for (int i = 0; i < length; i++) {
                mergedItems.add((ItemGroup) itemLookup.get(items[i]));
            }
            return mergedItems;
        }
        if (items == null || items.length != 1) {
            if (items != null) {
                int length2 = items.length;
                if (length2 <= 1) {
                    return sourceItems;
                }
                for (int i2 = 0; i2 < length2; i2++) {
                    sourceItems.add((ItemGroup) itemLookup.get(items[i2]));
                }
            }
        } else {
            sourceItems.add((ItemGroup) itemLookup.get(items[0]));
        }
        return sourceItems;
    }
}
