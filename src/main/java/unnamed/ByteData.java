/*
 * Base of immutable byte strings: copyFrom makes a private copy after a bounds check, and equality
 * and hashing read bytes through internalByteAt.
 */
package unnamed;

/** An immutable sequence of bytes: a literal array, a bounded slice of one, or a rope of two. */
public abstract class ByteData {
    public static final ByteData EMPTY = new ByteStringBase(new byte[0]);

    public static ByteData copyFrom(byte[] bytes, int offset, int size) {
        // Fails before allocating; a negative size makes end less than start.
        checkRange(offset, offset + size, bytes.length);
        byte[] copy = new byte[size];
        System.arraycopy(bytes, offset, copy, 0, size);
        return new ByteStringBase(copy);
    }

    /** Checks that start..end lies within 0..size and returns its length. */
    public static int checkRange(int start, int end, int size) {
        int length = end - start;
        // The four values are ORed, so a single sign test catches any negative one; the branches
        // then choose the message. Example: start 2, end 5, size 4 gives size - end = -1, which
        // reaches the end-index message.
        if ((start | end | length | size - end) < 0) {
            if (start < 0) {
                throw new IndexOutOfBoundsException("Beginning index: " + start + " < 0");
            }
            if (end < start) {
                throw new IndexOutOfBoundsException("Beginning index larger than ending index: " + start + ", " + end);
            }
            throw new IndexOutOfBoundsException("End index: " + end + " >= " + size);
        }
        return length;
    }

    public abstract byte byteAt(int index);

    public abstract byte internalByteAt(int index);

    public abstract int size();

    @Override
    public boolean equals(Object other) {
        // Different sizes are rejected before any byte is read.
        if (!(other instanceof ByteData) || ((ByteData) other).size() != size()) {
            return false;
        }
        ByteData data = (ByteData) other;
        for (int i = 0; i < size(); i++) {
            if (internalByteAt(i) != data.internalByteAt(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = size();
        for (int i = 0; i < size(); i++) {
            // Seeded with the size. Example: bytes {1, 2} give 2, then 63, then 1955.
            hash = hash * 31 + internalByteAt(i);
        }
        return hash;
    }
}
