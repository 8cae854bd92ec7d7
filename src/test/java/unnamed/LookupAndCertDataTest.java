/*
 * Checks two small value helpers: a byte-array wrapper whose hash covers only the first 25 bytes
 * while equality compares the whole array, and a lookup that maps an int to an enum constant or
 * returns null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import org.junit.Test;

public class LookupAndCertDataTest {

    @Test
    public void prefixBytesWrapperHashesTheFirst25BytesAndKeepsAll() {
        // Thirty bytes means the last five lie outside the hashed prefix, so changing byte 29
        // keeps the hash the same but breaks equality.
        byte[] certificate = new byte[30];
        Arrays.fill(certificate, (byte) 7);
        byte[] otherTail = certificate.clone();
        otherTail[29] = 8;
        PrefixBytesWrapper wrapper = new PrefixBytesWrapper(certificate);
        assertSame(certificate, wrapper.getBytes());
        assertEquals(Arrays.hashCode(Arrays.copyOf(certificate, 25)), wrapper.hashCode());
        assertEquals(wrapper.hashCode(), new PrefixBytesWrapper(otherTail).hashCode());
        assertNotEquals(wrapper, new PrefixBytesWrapper(otherTail));
        assertEquals(wrapper, new PrefixBytesWrapper(certificate.clone()));
    }

    @Test
    public void enumLookupFindsAConstantByNumberOrNull() {
        assertSame(CodedValue.DEFAULT, EnumLookup.findByNumber(1));
        assertNull(EnumLookup.findByNumber(7));
    }
}
