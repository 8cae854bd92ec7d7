/*
 * Two constants, numbered 0 and 1. Entries is an unmodifiable list in declaration order.
 */
package unnamed;

import java.util.List;

/** An enum whose constants carry a number; EnumLookup finds one by it. */
public enum CodedValue {
    UNKNOWN(0),
    DEFAULT(1);

    public static final List<CodedValue> entries = List.of(values());

    public final int number;

    CodedValue(int number) {
        this.number = number;
    }
}
