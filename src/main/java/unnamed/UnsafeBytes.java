/*
 * Gets the Unsafe singleton by reflection when the class loads, then writes bytes at raw offsets
 * from the array base.
 */
package unnamed;

import java.lang.reflect.Field;
import sun.misc.Unsafe;

/** Unchecked byte stores into arrays, for the UTF-8 encoder's unsafe mode. */
public final class UnsafeBytes {
    private static final Unsafe UNSAFE = loadUnsafe();
    /**
     * Declared after UNSAFE, so static initialisation order gives it a loaded instance.
     */
    private static final long BYTE_ARRAY_BASE_OFFSET = UNSAFE.arrayBaseOffset(byte[].class);

    private UnsafeBytes() {
    }

    private static Unsafe loadUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // Thrown during class initialisation, so the first use of UnsafeBytes fails with
            // ExceptionInInitializerError.
            throw new IllegalStateException(e);
        }
    }

    /** Stores value at index, counted from the array's first element. */
    public static void putByte(byte[] target, long index, byte value) {
        // There is no bounds check here, so index must be from 0 to length minus one.
        UNSAFE.putByte(target, BYTE_ARRAY_BASE_OFFSET + index, value);
    }
}
