/*
 * Three untyped slots are shared among several jobs: building SivKey or MacKey objects from
 * parameters, key bytes and an optional ID; registering encoders by class across two maps; and
 * writing a referenced value through a RecordWriter. Which casts succeed depends on what the
 * caller stored in first, second and third, so each instance must be used only for the job its
 * slots were filled for. The key builders check the slots in a fixed order and derive the output
 * prefix from the parameters' variant.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;

public class KeyParametersBuilder implements EncoderRegistry, WriteCallback {

    public Object first;
    public Object second;
    public Object third;

    /**
     * Leaves all three slots null, the starting state for the key builders. Before a build they
     * need first (parameters) and second (key bytes), plus third (the ID) when the parameters
     * require one.
     */
    public KeyParametersBuilder(boolean unused) {
        this.first = null;
        this.second = null;
        this.third = null;
    }

    public SivKey buildSivKey() throws GeneralSecurityException {
        SivParameters parameters = (SivParameters) this.first;
        // Checks run in this order: parameters and key material present, key size equal to the key
        // byte count, then ID presence matching the parameters. The first failure is reported
        // through KeyErrors.reportInvalid and null is returned; for example keySize 32 with 16 key
        // bytes fails as a size mismatch.
        if (parameters == null || ((SecretBytes) this.second) == null) {
            KeyErrors.reportInvalid("Cannot build without parameters and/or key material");
            return null;
        } else if (parameters.keySize != ((ByteSequence) ((SecretBytes) this.second).keyBytes).bytes.length) {
            KeyErrors.reportInvalid("Key size mismatch");
            return null;
        } else if (((SivParameters) this.first).hasIdRequirement() && ((Integer) this.third) == null) {
            KeyErrors.reportInvalid("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        } else if (!((SivParameters) this.first).hasIdRequirement() && ((Integer) this.third) != null) {
            KeyErrors.reportInvalid("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        } else {
            SivVariant variant = ((SivParameters) this.first).variant;
            ByteSequence prefix = null;
            // NO_PREFIX uses the empty prefix, while STANDARD and LEGACY build the prefix from the
            // integer in third through different OutputPrefixes helpers.
            if (variant == SivVariant.NO_PREFIX) {
                prefix = OutputPrefixes.EMPTY;
            } else if (variant == SivVariant.STANDARD) {
                prefix = OutputPrefixes.standardPrefix((Integer) this.third);
            } else if (variant == SivVariant.LEGACY) {
                prefix = OutputPrefixes.legacyPrefix((Integer) this.third);
            } else {
                ExceptionUtil.fail("Unknown AesGcmSivParameters.Variant: ".concat(String.valueOf(variant)));
                return null;
            }
            return new SivKey((SivParameters) this.first, (SecretBytes) this.second, prefix, (Integer) this.third);
        }
    }

    public MacKey buildMacKey() throws GeneralSecurityException {
        MacParameters parameters = (MacParameters) this.first;
        if (parameters == null || ((SecretBytes) this.second) == null) {
            KeyErrors.reportInvalid("Cannot build without parameters and/or key material");
            return null;
        } else if (parameters.keySize != ((ByteSequence) ((SecretBytes) this.second).keyBytes).bytes.length) {
            KeyErrors.reportInvalid("Key size mismatch");
            return null;
        } else if (((MacParameters) this.first).hasIdRequirement() && ((Integer) this.third) == null) {
            KeyErrors.reportInvalid("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        } else if (!((MacParameters) this.first).hasIdRequirement() && ((Integer) this.third) != null) {
            KeyErrors.reportInvalid("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        } else {
            AesGcmVariant variant = ((MacParameters) this.first).variant;
            ByteSequence prefix = null;
            if (variant == AesGcmVariant.NO_PREFIX) {
                prefix = OutputPrefixes.EMPTY;
            } else if (variant == AesGcmVariant.STANDARD || variant == AesGcmVariant.COMPAT) {
                prefix = OutputPrefixes.standardPrefix((Integer) this.third);
            } else if (variant == AesGcmVariant.LEGACY) {
                prefix = OutputPrefixes.legacyPrefix((Integer) this.third);
            } else {
                ExceptionUtil.fail("Unknown HmacParameters.Variant: ".concat(String.valueOf(variant)));
                return null;
            }
            return new MacKey((MacParameters) this.first, (SecretBytes) this.second, prefix, (Integer) this.third);
        }
    }

    @Override
    public EncoderRegistry register(Class cls, SdkEncoder encoder) {
        ((HashMap) this.first).put(cls, encoder);
        ((HashMap) this.second).remove(cls);
        return this;
    }

    public KeyParametersBuilder(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    public KeyParametersBuilder() {
    }

    @Override
    public void writeTo(Object obj) {
        // Writes the referenced value under index 0, using second and third as the write options
        // and context.
        FieldValue value = ((ValueRef) this.first).value;
        ((RecordWriter) obj).write(0, value, (WriteOptions) this.second, (WriteContext) this.third);
    }
}
