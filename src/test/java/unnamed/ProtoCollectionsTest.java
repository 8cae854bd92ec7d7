/*
 * Exercises three proto collection types: a byte string that views a range of a larger array, a
 * list that stays mutable until frozen, and an iterator that walks map keys or the leaves of two
 * rope shapes. Indexes on the slice are relative to its offset. Removing through the key iterator
 * also updates the source's running size.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import org.junit.Test;

public class ProtoCollectionsTest {
    @Test
    public void byteStringSliceReadsItsRangeAndRejectsOthers() {
        // Offset 1 and length 3 make the view cover array bytes 1 to 3, so slice index 1 reads the
        // array's byte 2.
        ByteStringSlice slice = new ByteStringSlice(new byte[] {0, 1, 2, 3, 4}, 1, 3);
        assertEquals(2, slice.byteAt(1));
        byte[] target = new byte[2];
        // Copies the slice's first two bytes, which are 1 and 2.
        slice.copyTo(2, target);
        assertArrayEquals(new byte[] {1, 2}, target);
        assertEquals("Index < 0: -1", assertThrows(ArrayIndexOutOfBoundsException.class, () -> slice.byteAt(-1)).getMessage());
        // Index 3 equals the length and is out of range; the message reports both values.
        assertEquals("Index > length: 3, 3", assertThrows(ArrayIndexOutOfBoundsException.class, () -> slice.byteAt(3)).getMessage());
        // An offset of 1 plus a length of 2 runs past a 2-byte array, so construction fails.
        assertThrows(IndexOutOfBoundsException.class, () -> new ByteStringSlice(new byte[2], 1, 2));
    }

    @Test
    public void objectArrayListChangesUntilFrozen() {
        // A copy of the shared empty list is the mutable starting point; the empty list itself
        // refuses changes.
        ObjectArrayList list = (ObjectArrayList) ObjectArrayList.EMPTY_LIST.mutableCopyWithCapacity(0);
        list.add("a");
        list.add("c");
        list.add(1, "b");
        assertEquals(Arrays.asList("a", "b", "c"), list);
        // The copy's capacity must be at least the current size. A capacity of 3 for three items
        // works, while 1 for two items is refused.
        ObjectArrayList full = (ObjectArrayList) list.mutableCopyWithCapacity(3);
        // Changes to the copy leave the source list untouched, as the later set and remove on list
        // show.
        full.add(0, "z");
        assertEquals(Arrays.asList("z", "a", "b", "c"), full);
        assertEquals("b", list.set(1, "x"));
        assertEquals("a", list.remove(0));
        assertEquals(Arrays.asList("x", "c"), list);
        assertEquals("Index:2, Size:2", assertThrows(IndexOutOfBoundsException.class, () -> list.get(2)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> list.mutableCopyWithCapacity(1));

        // The false flag builds a list that is already frozen: reads work and every change throws.
        ObjectArrayList frozen = new ObjectArrayList(new Object[] {"a"}, 1, false);
        assertThrows(UnsupportedOperationException.class, () -> ObjectArrayList.EMPTY_LIST.add("a"));
        assertThrows(UnsupportedOperationException.class, () -> frozen.set(0, "b"));
        assertThrows(UnsupportedOperationException.class, () -> frozen.remove(0));
        assertEquals("a", frozen.get(0));
    }

    @Test
    public void nodeIteratorWalksKeysAndBothRopeKinds() {
        // LinkedHashMap fixes the key order, so next() returns "a" and then "b".
        Map<Object, Collection<Object>> map = new LinkedHashMap<>();
        map.put("a", new ArrayList<>(Arrays.asList(1, 2)));
        map.put("b", new ArrayList<>(Arrays.asList(3)));
        EntrySource source = new EntrySource(map);
        NodeIterator keys = new NodeIterator(source, map.entrySet().iterator());
        // Calling remove() before any next() has no element to remove.
        assertThrows(IllegalStateException.class, keys::remove);
        assertEquals("a", keys.next());
        // Removing key "a" also subtracts its two values from the source's total size, leaving 1
        // for the single value under "b".
        keys.remove();
        assertEquals(1, source.totalSize);
        assertEquals(Collections.singleton("b"), map.keySet());
        assertEquals("b", keys.next());
        assertFalse(keys.hasNext());

        ByteData a = new ByteStringBase(new byte[] {1});
        ByteData b = new ByteStringBase(new byte[] {2, 3});
        // Leaves come out left to right and the empty leaf is skipped, so only a and b are
        // returned.
        NodeIterator leaves = new NodeIterator(new RopeBranch(new RopeBranch(a, ByteData.EMPTY), b));
        assertSame(a, leaves.next());
        assertSame(b, leaves.next());
        assertFalse(leaves.hasNext());
        assertThrows(NoSuchElementException.class, leaves::next);

        ByteLeaf c = new ByteLeaf(new byte[] {1});
        ByteLeaf d = new ByteLeaf(new byte[] {2});
        // The zero-length leaf inside the right branch is skipped as well, and this iterator does
        // not support remove().
        NodeIterator nodes = new NodeIterator(new ByteBranch(c, new ByteBranch(new ByteLeaf(new byte[0]), d)));
        assertSame(c, nodes.next());
        assertSame(d, nodes.next());
        assertFalse(nodes.hasNext());
        assertThrows(UnsupportedOperationException.class, nodes::remove);
    }
}
