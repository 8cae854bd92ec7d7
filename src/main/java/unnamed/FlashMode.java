/*
 * Value type wrapping an int flash mode: equality, hash code and toString depend only on value.
 * Loading the class builds a list of modes 0, 1 and 2.
 */
package unnamed;

public final class FlashMode {

    public final int value;

    @Override
    public final boolean equals(Object other) {
        if (other instanceof FlashMode) {
            return this.value == ((FlashMode) other).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public final String toString() {
        return "FlashMode(value=" + value + ")";
    }

    public FlashMode(int value) {
        this.value = value;
    }

    static {
        ArrayUtil.listOf(new FlashMode[] { new FlashMode(0), new FlashMode(1), new FlashMode(2) });
    }
}
