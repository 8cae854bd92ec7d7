/*
 * Holds two nullable values immutably and compares them by value, so pairs work as map keys and
 * set members.
 */
package unnamed;

import java.util.Objects;

/** Kotlin's Pair. */
public final class PriceEntry {
    public final Object first;
    public final Object second;

    public PriceEntry(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PriceEntry && Objects.equals(first, ((PriceEntry) other).first)
                && Objects.equals(second, ((PriceEntry) other).second);
    }

    @Override
    public int hashCode() {
        // Null parts hash as 0, so (null, null) hashes to 0, in line with equals treating two
        // nulls as equal.
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        // Prints as (a, b), with null parts shown as null.
        return "(" + first + ", " + second + ")";
    }
}
