/*
 * Leaf over a byte array, used as given; its length is the array's length.
 */
package unnamed;

/** The second protobuf copy's byte string over an array. */
public final class ByteLeaf extends ByteNode {
    public final byte[] bytes;

    public ByteLeaf(byte[] bytes) {
        this.bytes = bytes;
    }

    public int length() {
        return bytes.length;
    }
}
