/*
 * Operations a message type's schema supplies: creating, copying, merging from bytes, freezing,
 * checking initialization, hashing and comparing.
 */
package unnamed;

public interface MessageSchema
{

    public abstract void copyInto(Object message,
			Object other);

    GeneratedMessageBase newInstance();

	public abstract void makeImmutable(Object message);

	/**
	 * Parses the bytes from start to end into message; malformed input is reported with
	 * WireFormatException.
	 */
	public abstract void mergeFrom(Object message, byte[] data, int start, int end, ParseState extensions) throws WireFormatException;
	public abstract boolean isInitialized(Object message);

    int hashCodeOf(GeneratedMessageBase message);

    boolean equalsOf(GeneratedMessageBase first, GeneratedMessageBase second);

}
