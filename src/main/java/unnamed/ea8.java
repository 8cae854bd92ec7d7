package unnamed;

import java.util.Arrays;

/** Play services certificate data: hashed by the 25 bytes it is given, equal by the bytes A1 gives. */
public abstract class ea8 {
    private final int hash;

    protected ea8(byte[] prefix) {
        this.hash = Arrays.hashCode(prefix);
    }

    public abstract byte[] A1();

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ea8 && ((ea8) other).hash == hash && Arrays.equals(((ea8) other).A1(), A1());
    }
}
