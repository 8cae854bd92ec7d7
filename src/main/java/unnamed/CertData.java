/*
 * Caches a hash of the prefix at construction; equality needs both equal hashes and equal getBytes
 * arrays.
 */
package unnamed;

import java.util.Arrays;

/** Play services certificate data: hashed by the 25 bytes it is given, equal by the bytes getBytes gives. */
public abstract class CertData {
    private final int hash;

    protected CertData(byte[] prefix) {
        this.hash = Arrays.hashCode(prefix);
    }

    public abstract byte[] getBytes();

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object other) {
        // Equal bytes whose prefixes hash differently still compare unequal, because the hash is
        // checked first.
        return other instanceof CertData && ((CertData) other).hash == hash && Arrays.equals(((CertData) other).getBytes(), getBytes());
    }
}
