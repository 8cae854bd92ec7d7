/*
 * Holds a mutable message made from the default instance and freezes it through its schema on
 * build. copyBuilder starts a fresh builder of the same type around the frozen result.
 */
package unnamed;

/** Base of the generated message builders: holds the message being built. */
public abstract class ProtoLiteBase {
    public final GeneratedMessageBase defaultInstance;
    public GeneratedMessageBase message;

    public ProtoLiteBase(GeneratedMessageBase defaultInstance) {
        this.defaultInstance = defaultInstance;
        // The default instance itself is never held here; edits go to a new mutable instance that
        // it makes.
        this.message = (GeneratedMessageBase) defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null);
    }

    /** Makes the held message immutable and returns it. */
    public GeneratedMessageBase build() {
        SchemaRegistry.INSTANCE.getSchema(message.getClass()).makeImmutable(message);
        return message;
    }

    /** A new builder of the same message type holding the built message. */
    public Object copyBuilder() {
        ProtoLiteBase builder = defaultInstance.createBuilder();
        // build() freezes this builder's message, so both builders end up holding that same
        // instance.
        builder.message = build();
        return builder;
    }
}
