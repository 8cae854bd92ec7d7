/*
 * Bundles the parts of an HMAC key as public final fields.
 */
package unnamed;

/** Tink HmacKey: parameters, secret key bytes, output prefix and key id (null when none is required). */
public final class MacKey {
    public final MacParameters parameters;
    public final SecretBytes keyBytes;
    public final ByteSequence outputPrefix;
    public final Integer idRequirement;

    /**
     * The values are stored as given with no checks, so the caller must keep idRequirement
     * non-null exactly when parameters.hasIdRequirement() is true.
     */
    public MacKey(MacParameters parameters, SecretBytes keyBytes, ByteSequence outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
