package unnamed;

public interface MessageSchema
{

    public abstract void copyInto(Object message,
			Object other);

    Message newInstance();

	public abstract void makeImmutable(Object message);

	/**
	 * Merges bytes start to end of data into message; malformed input throws
	 * MessageParseException.
	 */
	public abstract void mergeFrom(Object message, byte[] data, int start, int end, ExtensionRegistry extensions) throws MessageParseException;
	public abstract boolean isInitialized(Object message);

    int hashCodeOf(Message message);

    boolean equalsOf(Message first, Message second);

}
