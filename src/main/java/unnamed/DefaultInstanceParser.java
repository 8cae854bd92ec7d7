/*
 * Turns a byte array into a new message of the same class as defaultInstance.
 */
package unnamed;

/** Parses into new instances of the default instance's message class, through its schema. */
public final class DefaultInstanceParser implements MessageParser {
    public final GeneratedMessageBase defaultInstance;

    public DefaultInstanceParser(GeneratedMessageBase defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    @Override
    public Object parseFrom(byte[] data) throws WireFormatException {
        // The schema is looked up by the default instance's runtime class on every call.
        MessageSchema schema = SchemaRegistry.INSTANCE.getSchema(defaultInstance.getClass());
        GeneratedMessageBase message = schema.newInstance();
        // Merges the whole array, from 0 to data.length, into the fresh message, with a new
        // ParseState for each call.
        schema.mergeFrom(message, data, 0, data.length, new ParseState());
        // makeImmutable runs only after mergeFrom has returned, so it sees every merged field.
        schema.makeImmutable(message);
        return message;
    }
}
