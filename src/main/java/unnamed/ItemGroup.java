/*
 * Holds a style's named properties in insertion order and fills gaps from ancestors, so inherited
 * values never override the style's own.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Media3's TtmlStyle: a TTML style's properties by name. */
public final class ItemGroup {
    public final LinkedHashMap<String, Object> properties = new LinkedHashMap<>();

    /** TtmlStyle.chain: takes each property of the ancestor that this style does not set; returns this. */
    public ItemGroup add(ItemGroup ancestor) {
        if (ancestor != null) {
            for (Map.Entry<String, Object> property : ancestor.properties.entrySet()) {
                // putIfAbsent also replaces a key mapped to null, so a null property here takes
                // the ancestor's value; when several ancestors are chained, earlier ones win.
                properties.putIfAbsent(property.getKey(), property.getValue());
            }
        }
        return this;
    }
}
