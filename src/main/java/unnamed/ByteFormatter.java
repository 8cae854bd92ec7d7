/*
 * Turns one byte value into its hex text.
 */
package unnamed;

/** Merged one-argument lambdas. Tag 15 writes a byte as two lowercase hex digits. */
public final class ByteFormatter implements Transformer {
    public final int tag;

    public ByteFormatter(int tag) {
        this.tag = tag;
    }

    @Override
    public Object invoke(Object value) {
        // Example: byte 10 gives 0a, and a negative byte such as -1 gives ff; a non-Byte argument
        // fails the cast.
        return String.format("%02x", (Byte) value);
    }
}
