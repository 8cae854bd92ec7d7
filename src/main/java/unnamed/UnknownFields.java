/*
 * Growable parallel arrays of tags and values, with count marking how many entries are in use.
 * create gives a mutable set of capacity 8, while DEFAULT_INSTANCE is an empty, immutable set
 * shared by every message that uses it. store appends until makeImmutable is called and throws
 * afterwards.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * The fields a message read but its schema does not know, in reading order: each tag with a Long
 * (varint or fixed64), an Integer (fixed32), a ByteData (length-delimited) or an UnknownFields
 * (group).
 */
public final class UnknownFields {
    /**
     * Zero capacity and not mutable, so store on it always throws; UnknownFieldsSchema swaps it
     * for create() before writing.
     */
    public static final UnknownFields DEFAULT_INSTANCE = new UnknownFields(new int[0], new Object[0], false);
    public int count;
    public int[] tags;
    public Object[] objects;
    public boolean isMutable;

    private UnknownFields(int[] tags, Object[] objects, boolean isMutable) {
        this.tags = tags;
        this.objects = objects;
        this.isMutable = isMutable;
    }

    public static UnknownFields create() {
        return new UnknownFields(new int[8], new Object[8], true);
    }

    public void store(int tag, Object value) {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
        if (count == tags.length) {
            // Grows by half, so capacity 8 becomes 12 and then 18; copying both arrays keeps tags
            // and objects aligned.
            int capacity = SizeCalculator.growCapacity(count, 3, 2, 0, 8);
            tags = Arrays.copyOf(tags, capacity);
            objects = Arrays.copyOf(objects, capacity);
        }
        tags[count] = tag;
        objects[count] = value;
        count++;
    }

    public void makeImmutable() {
        isMutable = false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof UnknownFields) || ((UnknownFields) other).count != count) {
            return false;
        }
        UnknownFields fields = (UnknownFields) other;
        for (int i = 0; i < count; i++) {
            // Only the first count entries are compared, in order, so the same fields stored in a
            // different order compare unequal; isMutable is ignored.
            if (tags[i] != fields.tags[i] || !Objects.equals(objects[i], fields.objects[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // An empty set hashes to 17, as DEFAULT_INSTANCE and any fresh create() do.
        int hash = 17;
        for (int i = 0; i < count; i++) {
            hash = hash * 31 + tags[i];
            hash = hash * 31 + Objects.hashCode(objects[i]);
        }
        return hash;
    }
}
