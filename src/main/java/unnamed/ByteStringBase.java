/*
 * Byte string over a whole array, so its offset is always 0 and both byte accessors read the array
 * directly.
 */
package unnamed;

/** A byte string over a whole array. */
public class ByteStringBase extends RopeLeaf {
    public final byte[] bytes;

    public ByteStringBase(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte byteAt(int index) {
        return bytes[index];
    }

    @Override
    public byte internalByteAt(int index) {
        return bytes[index];
    }

    @Override
    public int size() {
        return bytes.length;
    }

    public int getOffset() {
        return 0;
    }

    /** Copies the first count bytes to the start of target. */
    public void copyTo(int count, byte[] target) {
        // count must not exceed the array length or the target length, or arraycopy throws.
        System.arraycopy(bytes, 0, target, 0, count);
    }
}
