/*
 * Checks three value types: the offload attributes builder and its consistency check, the merging
 * of style groups named by ids, and a snapshot copied field by field from mutable data.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import org.junit.Test;

public class MediaValuesTest {
    @Test
    public void offloadAttributesBuilderBuildsAndRefusesSecondaryFlagsWithoutPrimary() {
        // The no-argument builder defaults to a supported primary format with every secondary flag
        // off.
        OffloadAttributes attributes = new OffloadAttributesBuilder().build();
        assertTrue(attributes.primaryFormatSupported);
        assertFalse(attributes.secondaryOffloadSupported);

        OffloadAttributesBuilder builder = new OffloadAttributesBuilder(0);
        assertFalse(builder.build().primaryFormatSupported);
        // Setting any secondary flag while the primary format is unsupported makes build() throw
        // instead of returning.
        builder.tertiaryOffloadSupported = true;
        IllegalStateException refused = assertThrows(IllegalStateException.class, builder::build);
        assertEquals("Secondary offload attribute fields are true but primary isFormatSupported is false", refused.getMessage());
    }

    @Test
    public void itemMergeUtilResolvesAStyleFromNoneOneAndSeveralIds() {
        ItemGroup bold = style("fontWeight", "bold");
        ItemGroup red = style("color", "red");
        ItemGroup blue = style("color", "blue");
        Map<String, ItemGroup> globals = Map.of("b", bold, "r", red, "u", blue);

        // With no own style and no ids the result is null. An empty id array returns the own style
        // unchanged. One id with no own style returns the global group itself, not a copy.
        assertNull(ItemMergeUtil.mergeByKeys(null, null, globals));
        ItemGroup own = new ItemGroup();
        assertSame(own, ItemMergeUtil.mergeByKeys(own, new String[0], globals));
        assertSame(red, ItemMergeUtil.mergeByKeys(null, new String[] {"r"}, globals));

        // With several ids, the first group to set a property wins, so red beats the later blue.
        ItemGroup merged = ItemMergeUtil.mergeByKeys(null, new String[] {"r", "u", "b"}, globals);
        assertEquals(Map.of("color", "red", "fontWeight", "bold"), merged.properties);

        // With an own style, the named groups are merged into it and it is returned. After "u" and
        // then "r" and "b", color stays blue, so properties already in the own style are never
        // replaced.
        assertSame(own, ItemMergeUtil.mergeByKeys(own, new String[] {"u"}, globals));
        assertSame(own, ItemMergeUtil.mergeByKeys(own, new String[] {"r", "b"}, globals));
        assertEquals(Map.of("color", "blue", "fontWeight", "bold"), own.properties);
    }

    @Test
    public void playbackSnapshotCopiesEveryField() {
        SnapshotData data = new SnapshotData();
        data.width = 1;
        data.height = 2;
        data.rotation = 3;
        data.flags = 4;
        data.payload = "payload";
        data.quality = 5;
        data.format = 6;
        PlaybackSnapshot copy = new PlaybackSnapshot(data);
        // Each field gets a distinct value, so a swapped or missed copy shows up in the joined
        // string.
        assertEquals("1 2 3 4 payload 5 6", copy.width + " " + copy.height + " " + copy.rotation + " " + copy.flags
                + " " + copy.payload + " " + copy.quality + " " + copy.format);
    }

    private static ItemGroup style(String property, String value) {
        ItemGroup style = new ItemGroup();
        style.properties.put(property, value);
        return style;
    }
}
