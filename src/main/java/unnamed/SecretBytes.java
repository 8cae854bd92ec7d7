/*
 * Wraps the key's bytes as a ByteSequence fixed at construction.
 */
package unnamed;

/** Tink SecretBytes: a key's secret material. */
public final class SecretBytes {
    public final ByteSequence keyBytes;

    public SecretBytes(ByteSequence keyBytes) {
        this.keyBytes = keyBytes;
    }
}
