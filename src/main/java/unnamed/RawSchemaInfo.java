/*
 * Keeps a message's schema inputs together and reads the syntax from the first char of the info
 * string, which getSyntax treats as bit flags.
 */
package unnamed;

/**
 * A message's schema description: its default instance, the info string and the objects it
 * names. The first char of the info string holds the flags; the field layout after it is not
 * read, since the schema strings are empty.
 */
public final class RawSchemaInfo {
    public final GeneratedMessageBase defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawSchemaInfo(GeneratedMessageBase defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        // An empty info string gives flags 0, so getSyntax returns 2.
        this.flags = info.isEmpty() ? 0 : info.charAt(0);
    }

    /** 1 for proto2 (flag bit 1), 3 for editions (flag bit 4), otherwise 2 for proto3. */
    public int getSyntax() {
        if ((flags & 1) == 1) {
            return 1;
        }
        // Bit 1 is checked first, so flags 5 still give 1; flags 4 give 3.
        return (flags & 4) == 4 ? 3 : 2;
    }
}
