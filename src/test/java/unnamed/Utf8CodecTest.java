/*
 * Checks that codec modes 0 and 1 encode and decode the same UTF-8 and fail the same way on bad
 * input. encode writes between a start and a limit and returns the index after the last byte
 * written. decode takes a start and a byte count.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.Test;

public class Utf8CodecTest {
    // ASCII, then 2-, 3- and 4-byte characters, then ASCII again.
    private static final String TEXT = "ab\u00e9\u20ac\ud83d\ude00z";

    @Test
    public void bothModesRoundTripOneToFourByteText() throws Exception {
        byte[] expected = TEXT.getBytes(StandardCharsets.UTF_8);
        for (int mode = 0; mode < 2; mode++) {
            Utf8Codec codec = new Utf8Codec(mode);
            // A spare byte before and after the text shows that encode writes only inside [1,
            // length + 1).
            byte[] buffer = new byte[expected.length + 2];
            // TEXT encodes to 1+1+2+3+4+1 = 12 bytes, so end is 13.
            int end = codec.encode(TEXT, buffer, 1, expected.length + 1);
            assertEquals(1 + expected.length, end);
            assertArrayEquals(expected, Arrays.copyOfRange(buffer, 1, end));
            assertEquals(TEXT, codec.decode(buffer, 1, expected.length));
        }
    }

    @Test
    public void unpairedSurrogateAndFullBufferThrowInBothModes() {
        for (int mode = 0; mode < 2; mode++) {
            Utf8Codec codec = new Utf8Codec(mode);
            // With room to spare, and with no room left.
            assertEquals("Unpaired surrogate at index 13", assertThrows(UnpairedSurrogateException.class,
                    () -> codec.encode("a\ud83dz", new byte[10], 0, 10)).getMessage());
            assertEquals("Unpaired surrogate at index 12", assertThrows(UnpairedSurrogateException.class,
                    () -> codec.encode("a\ude00", new byte[2], 0, 2)).getMessage());
            // The euro sign needs three bytes but only two remain after "a", so writing the
            // character at string index 1 fails.
            assertEquals("Failed writing \u20ac at index 1", assertThrows(ArrayIndexOutOfBoundsException.class,
                    () -> codec.encode("a\u20ac", new byte[3], 0, 3)).getMessage());
        }
    }

    @Test
    public void malformedOverlongAndTruncatedInputIsRejectedInBothModes() {
        int[][] inputs = {
                {0xc0, 0x80}, {0xe0, 0x80, 0x80}, {0xf0, 0x80, 0x80, 0x80}, // overlong
                {0xed, 0xa0, 0x80}, {0x80}, {0xc3, 0x41}, // surrogate, stray and bad continuation
                {0xc3}, {0xe2, 0x82}, {0xf0, 0x9f, 0x98}}; // truncated
        for (int mode = 0; mode < 2; mode++) {
            Utf8Codec codec = new Utf8Codec(mode);
            for (int[] input : inputs) {
                byte[] bytes = new byte[input.length];
                for (int i = 0; i < input.length; i++) {
                    bytes[i] = (byte) input[i];
                }
                assertThrows(WireFormatException.class, () -> codec.decode(bytes, 0, bytes.length));
            }
        }
        // Offset 1 with a count of 2 runs past a 2-byte array and throws.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new Utf8Codec(0).decode(new byte[2], 1, 2));
    }
}
