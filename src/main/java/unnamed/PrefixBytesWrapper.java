/*
 * Keeps a whole byte array while giving CertData a copy of only its first 25 bytes; getBytes
 * returns the whole array.
 */
package unnamed;

import java.util.Arrays;

public final class PrefixBytesWrapper extends CertData {
    public final byte[] bytes;

    public PrefixBytesWrapper(byte[] byArray) {
        // The parent keeps only the first 25 bytes
        super(Arrays.copyOfRange(byArray, 0, 25));
        // copyOfRange pads with zeros when the input is shorter than 25 bytes; this field keeps
        // the caller's own array, not a copy.
        this.bytes = byArray;
    }

    @Override
    public final byte[] getBytes() {
        return this.bytes;
    }
}
