/*
 * Argument error whose message, built by TextFormatter.formatRange from the index and size,
 * reports an unpaired surrogate.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int size) {
        super(TextFormatter.formatRange(index, size, "Unpaired surrogate at index ", ""));
    }
}
