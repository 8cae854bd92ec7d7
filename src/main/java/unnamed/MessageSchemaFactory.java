/*
 * Builds the plain schema from the info's default instance; it passes the unknown-fields schema
 * through and does not read the extension handler.
 */
package unnamed;

/** Makes the schema for a message's info. */
public final class MessageSchemaFactory {
    private MessageSchemaFactory() {
    }

    /** With no field known, extension fields are kept as unknown fields too, so extensions go unused. */
    public static MessageSchema newSchema(RawSchemaInfo info, UnknownFieldsSchema unknownFieldsSchema, ExtensionHandler extensions) {
        return new MessageSchemaImpl(info.defaultInstance, unknownFieldsSchema);
    }
}
