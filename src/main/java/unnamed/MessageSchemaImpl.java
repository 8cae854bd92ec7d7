/*
 * A message schema that treats every wire field as unknown: parsing, merging, freezing, hashing
 * and equality all go through the unknown-fields schema, while new instances come from the default
 * instance. mergeFrom starts parseMessage with endGroup 0, so a top-level message must end exactly
 * at its limit.
 */
package unnamed;

/**
 * The schema of a generated message, in its plain form: the messages' schema strings are
 * empty, so it knows no field and keeps every field it reads as an unknown field.
 */
public class MessageSchemaImpl implements MessageSchema {
    public final GeneratedMessageBase defaultInstance;
    public final UnknownFieldsSchema unknownFieldsSchema;

    public MessageSchemaImpl(GeneratedMessageBase defaultInstance, UnknownFieldsSchema unknownFieldsSchema) {
        this.defaultInstance = defaultInstance;
        this.unknownFieldsSchema = unknownFieldsSchema;
    }

    @Override
    public void copyInto(Object message, Object other) {
        unknownFieldsSchema.merge(message, other);
    }

    @Override
    public GeneratedMessageBase newInstance() {
        // A fresh mutable message comes from the default instance, with no argument passed.
        return (GeneratedMessageBase) defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null);
    }

    @Override
    public void makeImmutable(Object message) {
        unknownFieldsSchema.makeImmutable(message);
    }

    @Override
    public void mergeFrom(Object message, byte[] data, int start, int end, ParseState state) throws WireFormatException {
        parseMessage(message, data, start, end, 0, state);
    }

    /**
     * Reads fields from position up to limit, or up to the tag endGroup when it is not 0, and
     * returns the position after the last byte read.
     */
    public int parseMessage(Object message, byte[] data, int position, int limit, int endGroup, ParseState state) throws WireFormatException {
        // Every field read is added to the message's mutable unknown-field set.
        UnknownFields fields = unknownFieldsSchema.mutableFieldsOf(message);
        int tag = 0;
        while (position < limit) {
            position = WireDecoder.readVarint32(data, position, state);
            tag = state.intValue;
            // For a group in field 1, endGroup is 12, since (1 << 3) | 4 = 12; reaching that tag
            // returns the position just past it.
            if (endGroup != 0 && tag == endGroup) {
                return position;
            }
            position = WireDecoder.skipField(tag, data, position, limit, fields, state);
        }
        // Ending past limit means a field overran, and a nonzero endGroup here means the group's
        // end tag never came; both count as parse failures.
        if (position != limit || endGroup != 0) {
            throw WireFormatException.parseFailure();
        }
        return position;
    }

    /** A message with no known fields has no required field missing. */
    @Override
    public boolean isInitialized(Object message) {
        return true;
    }

    @Override
    public int hashCodeOf(GeneratedMessageBase message) {
        // Hash and equality depend only on the unknown fields, since that is where all of a
        // message's data is kept.
        return unknownFieldsSchema.fieldsOf(message).hashCode();
    }

    @Override
    public boolean equalsOf(GeneratedMessageBase first, GeneratedMessageBase second) {
        return unknownFieldsSchema.fieldsOf(first).equals(unknownFieldsSchema.fieldsOf(second));
    }
}
