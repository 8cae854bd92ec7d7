/*
 * Turns wire bytes into a message and throws WireFormatException on bad input.
 */
package unnamed;

/** Parses a message from its wire bytes. */
public interface MessageParser {
    Object parseFrom(byte[] data) throws WireFormatException;
}
