/*
 * Builds the prefixes that mark output with a key id: five bytes, a start byte then the id, or
 * none at all. The two public builders differ only in that start byte.
 */
package unnamed;

import java.nio.ByteBuffer;

/** Tink output prefixes: none, or a start byte followed by the 4-byte big-endian key id. */
public final class OutputPrefixes {
    /**
     * Zero-length prefix for output that carries no key id.
     */
    public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);

    private OutputPrefixes() {
    }

    // KeyParametersBuilder gives this to the STANDARD and COMPAT variants (Tink's LEGACY and CRUNCHY): start byte 0.
    public static ByteSequence standardPrefix(Integer id) {
        return prefix((byte) 0, id);
    }

    // KeyParametersBuilder gives this to the LEGACY variant (Tink's TINK): start byte 1.
    public static ByteSequence legacyPrefix(Integer id) {
        return prefix((byte) 1, id);
    }

    private static ByteSequence prefix(byte start, int id) {
        // Start byte, then id big-endian: id 258 with start 1 gives 01 00 00 01 02. A null id
        // fails when unboxed into this method.
        return new ByteSequence(ByteBuffer.allocate(5).put(start).putInt(id).array());
    }
}
