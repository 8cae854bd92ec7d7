/*
 * Classifies a signed byte: continuation bytes 0x80 to 0xBF are -128 to -65.
 */
package unnamed;

/** Byte tests of the UTF-8 decoder. */
public final class Utf8Bytes {
    private Utf8Bytes() {
    }

    /** True unless the byte has the continuation form 10xxxxxx. */
    public static boolean isNotContinuation(byte value) {
        return value > -65;
    }
}
