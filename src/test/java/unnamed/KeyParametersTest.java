/*
 * Checks AesGcmParameters equality and text, the output prefix that each variant gives the keys
 * KeyParametersBuilder builds, and the errors build raises. Each key is built from parameters,
 * secret material of a given length and an optional ID.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.GeneralSecurityException;
import org.junit.Test;

public class KeyParametersTest {
    private static final byte[] NO_PREFIX = {};
    /**
     * A 0 byte followed by ID's four bytes in big-endian order, 0x01 0x02 0x03 0x04.
     */
    private static final byte[] ZERO_PREFIX = {0, 1, 2, 3, 4};
    /**
     * The same four ID bytes after a leading 1 byte.
     */
    private static final byte[] ONE_PREFIX = {1, 1, 2, 3, 4};
    /**
     * Boxed so the tables can hold it alongside null for the variants that take no ID.
     */
    private static final Integer ID = 0x01020304;

    private static SecretBytes secret(int size) {
        // Only the length of this material is compared with the parameters' key size.
        return new SecretBytes(new ByteSequence(new byte[size]));
    }

    @Test
    public void aesGcmParametersKeySizeVariantEqualityAndText() {
        AesGcmParameters plain = new AesGcmParameters(16, AesGcmVariant.NO_PREFIX);
        assertFalse(plain.hasIdRequirement());
        // COMPAT needs an ID even though, as the table below shows, it gets the same 0-byte prefix
        // as STANDARD.
        assertTrue(new AesGcmParameters(16, AesGcmVariant.COMPAT).hasIdRequirement());
        assertEquals(plain, new AesGcmParameters(16, AesGcmVariant.NO_PREFIX));
        assertEquals(plain.hashCode(), new AesGcmParameters(16, AesGcmVariant.NO_PREFIX).hashCode());
        // Equality covers both the key size and the variant.
        assertNotEquals(plain, new AesGcmParameters(32, AesGcmVariant.NO_PREFIX));
        assertNotEquals(plain, new AesGcmParameters(16, AesGcmVariant.LEGACY));
        assertEquals("AesGcm Parameters (variant: NO_PREFIX, 12-byte IV, 16-byte tag, and 16-byte key)",
                plain.toString());
    }

    @Test
    public void eachVariantGetsItsOutputPrefix() throws GeneralSecurityException {
        Object[][] sivCases = {
            {SivVariant.NO_PREFIX, null, NO_PREFIX},
            {SivVariant.STANDARD, ID, ZERO_PREFIX},
            {SivVariant.LEGACY, ID, ONE_PREFIX}};
        for (Object[] c : sivCases) {
            SivKey key = new KeyParametersBuilder(new SivParameters(32, (SivVariant) c[0]), secret(32), c[1])
                    .buildSivKey();
            assertArrayEquals(String.valueOf(c[0]), (byte[]) c[2], key.outputPrefix.bytes);
            // The ID passed in is kept on the key unchanged, and stays null for NO_PREFIX.
            assertEquals(c[1], key.idRequirement);
        }
        Object[][] macCases = {
            {AesGcmVariant.NO_PREFIX, null, NO_PREFIX},
            {AesGcmVariant.STANDARD, ID, ZERO_PREFIX},
            {AesGcmVariant.COMPAT, ID, ZERO_PREFIX},
            {AesGcmVariant.LEGACY, ID, ONE_PREFIX}};
        for (Object[] c : macCases) {
            MacKey key = new KeyParametersBuilder(new MacParameters(16, (AesGcmVariant) c[0]), secret(16), c[1])
                    .buildMacKey();
            assertArrayEquals(String.valueOf(c[0]), (byte[]) c[2], key.outputPrefix.bytes);
        }
    }

    private static void assertRefused(KeyParametersBuilder builder, boolean siv, String message) {
        try {
            if (siv) {
                builder.buildSivKey();
            } else {
                builder.buildMacKey();
            }
            // Reaching fail means build accepted the input; otherwise the refusal's message must
            // match exactly.
            fail(message);
        } catch (GeneralSecurityException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void buildRefusesMissingPartsWrongSizeAndIdMismatch() {
        String missing = "Cannot build without parameters and/or key material";
        // Missing parameters or missing material fail with the same message, before any size
        // check.
        assertRefused(new KeyParametersBuilder(null, secret(32), null), true, missing);
        assertRefused(new KeyParametersBuilder(new SivParameters(32, SivVariant.NO_PREFIX), null, null), true, missing);
        assertRefused(new KeyParametersBuilder(null, secret(16), null), false, missing);
        // Sizes are compared for both key kinds, with the same message.
        assertRefused(new KeyParametersBuilder(new SivParameters(32, SivVariant.NO_PREFIX), secret(16), null),
                true, "Key size mismatch");
        assertRefused(new KeyParametersBuilder(new MacParameters(32, AesGcmVariant.NO_PREFIX), secret(16), null),
                false, "Key size mismatch");
        // LEGACY needs an ID, so null is refused.
        assertRefused(new KeyParametersBuilder(new MacParameters(16, AesGcmVariant.LEGACY), secret(16), null),
                false, "Cannot create key without ID requirement with parameters with ID requirement");
        // The sizes match here, so the failure comes from the ID check: NO_PREFIX takes no ID.
        assertRefused(new KeyParametersBuilder(new SivParameters(16, SivVariant.NO_PREFIX), secret(16), ID),
                true, "Cannot create key with ID requirement with parameters without ID requirement");
    }
}
