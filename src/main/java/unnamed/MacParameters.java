/*
 * Holds the key size and the prefix variant, and reports whether keys need an id.
 */
package unnamed;

/** Tink HmacParameters: key size in bytes and output-prefix variant. */
public final class MacParameters extends ParametersBase {
    public final int keySize;
    public final AesGcmVariant variant;

    public MacParameters(int keySize, AesGcmVariant variant) {
        this.keySize = keySize;
        this.variant = variant;
    }

    @Override
    public boolean hasIdRequirement() {
        // Every variant except NO_PREFIX adds a prefix and so requires a key id.
        return variant != AesGcmVariant.NO_PREFIX;
    }
}
