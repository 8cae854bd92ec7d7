package unnamed;

/** Tink SecretBytes: a key's secret material. */
public final class transformResume {
    public final ByteSequence keyBytes;

    public transformResume(ByteSequence keyBytes) {
        this.keyBytes = keyBytes;
    }
}
