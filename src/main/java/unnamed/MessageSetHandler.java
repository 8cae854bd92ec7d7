/*
 * Reuses the plain schema unchanged; its constructor takes its two arguments in the opposite order
 * from the superclass constructor.
 */
package unnamed;

/**
 * The schema of a message-set message. Its items are groups, and with no extension known they
 * are kept as unknown fields, as the plain schema keeps every field.
 */
public final class MessageSetHandler extends MessageSchemaImpl {
    public MessageSetHandler(UnknownFieldsSchema unknownFieldsSchema, GeneratedMessageBase defaultInstance) {
        super(defaultInstance, unknownFieldsSchema);
    }
}
