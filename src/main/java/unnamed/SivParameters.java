/*
 * Holds an AES-GCM-SIV key size and prefix variant as plain public fields, and derives
 * hasIdRequirement from the variant alone.
 */
package unnamed;

/** Tink AesGcmSivParameters: key size in bytes and output-prefix variant. */
public final class SivParameters extends ParametersBase {
    public final int keySize;
    public final SivVariant variant;

    public SivParameters(int keySize, SivVariant variant) {
        this.keySize = keySize;
        this.variant = variant;
    }

    @Override
    public boolean hasIdRequirement() {
        // True for STANDARD and LEGACY; keySize plays no part in the answer.
        return variant != SivVariant.NO_PREFIX;
    }
}
