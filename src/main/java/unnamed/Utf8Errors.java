/*
 * Turns a failed character write into an ArrayIndexOutOfBoundsException naming the character and
 * index; it never returns normally.
 */
package unnamed;

/** Throw helper of the UTF-8 encoder. */
public final class Utf8Errors {
    private Utf8Errors() {
    }

    public static void reportWriteFailure(char c, int position) {
        throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + position);
    }
}
