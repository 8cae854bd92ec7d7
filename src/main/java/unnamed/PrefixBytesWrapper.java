package unnamed;

import java.util.Arrays;

public final class PrefixBytesWrapper extends ea8 {
    public final byte[] bytes;

    public PrefixBytesWrapper(byte[] byArray) {
        // The parent keeps only the first 25 bytes
        super(Arrays.copyOfRange(byArray, 0, 25));
        this.bytes = byArray;
    }

    @Override
    public final byte[] A1() {
        return this.bytes;
    }
}
