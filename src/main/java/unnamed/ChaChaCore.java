/*
 * Runs the ChaCha core rounds on a 16-word int state and uses them for HChaCha20. toIntWords
 * builds the constant SIGMA_WORDS, and hChaCha20 loads the state, mixes it with doubleRounds and
 * keeps eight of the words. quarterRound changes the array it is given.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Arrays;

public abstract class ChaChaCore {
  public static final int[] SIGMA_WORDS = toIntWords(new byte[]{101, 120, 112, 97, 110, 100, 32, 51, 50, 45, 98, 121, 116, 101, 32, 107});

  /**
   * Each of the ten passes runs a column round and then a diagonal round, which makes 20 rounds in
   * all; x needs at least 16 words.
   */
  public static void doubleRounds(int[] x) {
    for (int i = 0; i < 10; i++) {
      quarterRound(x, 0, 4, 8, 12);
      quarterRound(x, 1, 5, 9, 13);
      quarterRound(x, 2, 6, 10, 14);
      quarterRound(x, 3, 7, 11, 15);
      quarterRound(x, 0, 5, 10, 15);
      quarterRound(x, 1, 6, 11, 12);
      quarterRound(x, 2, 7, 8, 13);
      quarterRound(x, 3, 4, 9, 14);
    }
  }

  public static void quarterRound(int[] x, int a, int b, int c, int d) {
    x[a] += x[b];
    x[d] = Integer.rotateLeft(x[d] ^ x[a], 16);
    x[c] += x[d];
    x[b] = Integer.rotateLeft(x[b] ^ x[c], 12);
    x[a] += x[b];
    x[d] = Integer.rotateLeft(x[d] ^ x[a], 8);
    x[c] += x[d];
    x[b] = Integer.rotateLeft(x[b] ^ x[c], 7);
  }

  /**
   * A 16-byte input gives four words; any length that is not a multiple of 4 goes to
   * ExceptionUtil.fail instead.
   */
  public static int[] toIntWords(byte[] input) {
    if ((input.length & 3) == 0) {
      IntBuffer intBuffer = ByteBuffer.wrap(input).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
      int[] output = new int[intBuffer.remaining()];
      intBuffer.get(output);
      return output;
    }
    ExceptionUtil.fail("invalid input length");
    return null;
  }

  /*
   * HChaCha20 subkey derivation
   */
  public static int[] hChaCha20(int[] key, int[] nonce) {
    // State layout: words 0 to 3 hold the constant, words 4 to 11 hold the first eight key words,
    // and words 12 to 15 hold the first four nonce words.
    int[] x = new int[16];
    System.arraycopy(SIGMA_WORDS, 0, x, 0, SIGMA_WORDS.length);
    System.arraycopy(key, 0, x, SIGMA_WORDS.length, 8);
    x[12] = nonce[0];
    x[13] = nonce[1];
    x[14] = nonce[2];
    x[15] = nonce[3];
    doubleRounds(x);
    // Moves words 12 to 15 next to words 0 to 3, so the first eight words form the result; no
    // feed-forward addition follows the rounds.
    x[4] = x[12];
    x[5] = x[13];
    x[6] = x[14];
    x[7] = x[15];
    int[] output = Arrays.copyOf(x, 8);

    return output;
  }
}
