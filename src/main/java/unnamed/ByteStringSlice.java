/*
 * Byte string that views a window of a shared array. The offset and length select the bytes and
 * are checked against the array length at construction, and every read adds the offset to the
 * index.
 */
package unnamed;

public final class ByteStringSlice extends ByteStringBase {
    public final int offset;
    public final int length;

    public ByteStringSlice(byte[] data, int offset, int length) {
        super(data);
        checkRange(offset, offset + length, data.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final byte byteAt(int i) {
        int size = this.length;
        // Negative if i < 0 or i >= size.
        if (((size - (i + 1)) | i) < 0) {
            if (i < 0) {
                throw new ArrayIndexOutOfBoundsException(TextFormatter.formatIndex(i, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(TextFormatter.formatRange(i, size, "Index > length: ", ", "));
        }
        return this.bytes[this.offset + i];
    }

    @Override
    public final void copyTo(int i, byte[] target) {
        // Copies the first i bytes of the window to the start of target. Only System.arraycopy's
        // own bounds checks apply.
        System.arraycopy(this.bytes, this.offset, target, 0, i);
    }

    @Override
    public final int getOffset() {
        return this.offset;
    }

    @Override
    public final byte internalByteAt(int i) {
        // Unlike byteAt, there is no range check here. An index past the window reads neighbouring
        // bytes of the backing array, or throws from the array access itself.
        return this.bytes[this.offset + i];
    }

    @Override
    public final int size() {
        return this.length;
    }
}
