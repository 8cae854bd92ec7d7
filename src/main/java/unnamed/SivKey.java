/*
 * Groups the four parts of a key, all fixed at construction; idRequirement is a boxed Integer so
 * null can mean no id.
 */
package unnamed;

/** Tink AesGcmSivKey: parameters, secret key bytes, output prefix and key id (null when none is required). */
public final class SivKey {
    public final SivParameters parameters;
    public final SecretBytes keyBytes;
    public final ByteSequence outputPrefix;
    public final Integer idRequirement;

    public SivKey(SivParameters parameters, SecretBytes keyBytes, ByteSequence outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
