/*
 * Checks the ChaCha helpers against fixed RFC 8439 and XChaCha vectors. quarterRound and
 * doubleRounds work in place on int arrays. hChaCha20 derives a subkey from key and nonce words,
 * and toIntWords turns bytes into the words these tests compare.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ChaChaCoreTest {

    /**
     * Returns bytes 0, 1, 2 … up to length-1. With 32 this gives the key used by both block tests.
     */
    private static byte[] counting(int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) i;
        }
        return bytes;
    }

    @Test
    public void quarterRoundMatchesRfc8439Section211() {
        // quarterRound mutates the given indexes of the array in place, so x itself is compared
        // afterwards.
        int[] x = {0x11111111, 0x01020304, 0x9b8d6f43, 0x01234567};
        ChaChaCore.quarterRound(x, 0, 1, 2, 3);
        assertArrayEquals(new int[] {0xea2a92f4, 0xcb1cf8ce, 0x4581472e, 0x5881c4bb}, x);
    }

    @Test
    public void doubleRoundsGiveTheRfc8439BlockStateBeforeTheFinalAddition() {
        int[] key = ChaChaCore.toIntWords(counting(32));
        int[] nonce = ChaChaCore.toIntWords(new byte[] {0, 0, 0, 9, 0, 0, 0, 0x4a, 0, 0, 0, 0});
        int[] state = new int[16];
        // State layout: constant words 0-3, key words 4-11, block counter 1 at word 12, and the
        // three nonce words at 13-15.
        System.arraycopy(ChaChaCore.SIGMA_WORDS, 0, state, 0, 4);
        System.arraycopy(key, 0, state, 4, 8);
        state[12] = 1;
        System.arraycopy(nonce, 0, state, 13, 3);
        // doubleRounds only scrambles the state and does not add the input state back, so the
        // expected words are the pre-addition block.
        ChaChaCore.doubleRounds(state);
        assertArrayEquals(new int[] {
            0x837778ab, 0xe238d763, 0xa67ae21e, 0x5950bb2f,
            0xc4f2d0c7, 0xfc62bb2f, 0x8fa018fc, 0x3f5ec7b7,
            0x335271c2, 0xf29489f3, 0xeabda8fc, 0x82e46ebd,
            0xd19c12b4, 0xb04e16de, 0x9e83d0cb, 0x4e3c50a2}, state);
    }

    @Test
    public void hChaCha20GivesTheXChaChaDraftSubkey() {
        int[] key = ChaChaCore.toIntWords(counting(32));
        int[] nonce = ChaChaCore.toIntWords(new byte[] {
            0, 0, 0, 9, 0, 0, 0, 0x4a, 0, 0, 0, 0, 0x31, 0x41, 0x59, 0x27});
        byte[] expected = {
            (byte) 0x82, 0x41, 0x3b, 0x42, 0x27, (byte) 0xb2, 0x7b, (byte) 0xfe,
            (byte) 0xd3, 0x0e, 0x42, 0x50, (byte) 0x8a, (byte) 0x87, 0x7d, 0x73,
            (byte) 0xa0, (byte) 0xf9, (byte) 0xe4, (byte) 0xd5, (byte) 0x8a, 0x74, (byte) 0xa8, 0x53,
            (byte) 0xc1, 0x2e, (byte) 0xc4, 0x13, 0x26, (byte) 0xd3, (byte) 0xec, (byte) 0xdc};
        // The 32-byte expected subkey is turned into words so it can be compared with the eight
        // words hChaCha20 returns.
        assertArrayEquals(ChaChaCore.toIntWords(expected), ChaChaCore.hChaCha20(key, nonce));
    }

    @Test
    public void toIntWordsRefusesALengthThatIsNoMultipleOfFour() {
        try {
            // Five bytes cannot fill whole 4-byte words, so the conversion must throw instead of
            // dropping or padding the extra byte.
            ChaChaCore.toIntWords(new byte[5]);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("invalid input length", e.getMessage());
        }
    }
}
