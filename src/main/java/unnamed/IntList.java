/*
 * Keeps ints in array, where only the first size slots count; add boxes its value through addInt,
 * and get returns boxed values. Growth goes through SizeCalculator and bounds errors through
 * ExceptionUtil.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

/** Array-backed list of ints for repeated int fields. */
public final class IntList extends FreezableList implements RandomAccess {
    /**
     * Frozen and zero-length; mutableCopyWithCapacity gives a growable copy.
     */
    public static final IntList EMPTY_LIST = new IntList(new int[0], 0, false);
    public int[] array;
    public int size;

    public IntList(int[] array, int size, boolean mutable) {
        super(mutable);
        this.array = array;
        this.size = size;
    }

    @Override
    public IntList mutableCopyWithCapacity(int capacity) {
        // A capacity below size would drop elements, so it is refused.
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        return new IntList(Arrays.copyOf(array, capacity), size, true);
    }

    public void addInt(int value) {
        ensureMutable();
        if (size == array.length) {
            array = Arrays.copyOf(array, SizeCalculator.growCapacity(array.length, 3, 2, 1, 10));
        }
        array[size++] = value;
        // Bumping modCount lets iterators inherited from AbstractList detect the change.
        modCount++;
    }

    @Override
    public boolean add(Object value) {
        addInt((Integer) value);
        return true;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            ExceptionUtil.throwIndexOutOfBounds(TextFormatter.formatRange(index, size, "Index:", ", Size:"));
        }
        return array[index];
    }

    @Override
    public int size() {
        return size;
    }
}
