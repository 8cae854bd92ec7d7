/*
 * A checked IOException for malformed protocol wire data, with one factory per kind of parse
 * failure. The factories only build the exception with a fixed message; the caller throws it.
 */
package unnamed;

import java.io.IOException;

/** Wire data that is not a valid protocol message. */
public class WireFormatException extends IOException {
    public WireFormatException(String message) {
        super(message);
    }

    /**
     * For input that ends too early, whether in the middle of a field or inside a length-prefixed
     * message.
     */
    public static WireFormatException truncated() {
        return new WireFormatException("The input ended in the middle of a field, or an embedded message claimed a length past its end.");
    }

    public static WireFormatException negativeSize() {
        return new WireFormatException("An embedded string or message claimed a negative size.");
    }

    public static WireFormatException invalidTag() {
        return new WireFormatException("Protocol message contained an invalid tag.");
    }

    public static WireFormatException parseFailure() {
        return new WireFormatException("Failed to parse the message.");
    }

    public static WireFormatException badUtf8() {
        return new WireFormatException("Protocol message had invalid UTF-8.");
    }
}
