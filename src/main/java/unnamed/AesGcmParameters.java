/*
 * Describes an AES-GCM configuration by key size and output variant, with a 12-byte IV and 16-byte
 * tag. Two instances are equal when both the key size and the variant match.
 */
package unnamed;

import java.util.Objects;

public final class AesGcmParameters extends ParametersBase {
  public final int keySizeBytes;
  public final AesGcmVariant variant;

  public AesGcmParameters(int keySizeBytes, AesGcmVariant variant) {
    this.keySizeBytes = keySizeBytes;
    this.variant = variant;
  }

  @Override
  public boolean hasIdRequirement() {
    // Every variant except NO_PREFIX needs an ID requirement.
    return variant != AesGcmVariant.NO_PREFIX;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof AesGcmParameters)) {
      return false;
    }
    AesGcmParameters that = (AesGcmParameters) o;
    return that.keySizeBytes == keySizeBytes && that.variant == variant;
  }

  @Override
  public int hashCode() {
    // The class and the fixed IV and tag sizes go into the hash alongside the fields. They are the
    // same for every instance, so equal objects still hash equally.
    return Objects.hash(AesGcmParameters.class, keySizeBytes, 12, 16, variant);
  }

  @Override
  public String toString() {
    return "AesGcm Parameters (variant: "
        + variant
        + ", 12-byte IV, 16-byte tag, and "
        + keySizeBytes
        + "-byte key)";
  }
}
