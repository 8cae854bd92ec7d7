/*
 * Wraps a byte array as given, without copying it.
 */
package unnamed;

/** Tink Bytes: a sequence of bytes. */
public final class ByteSequence {
    public final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }
}
