package unnamed;

public final class MessageDecoderRegistrar implements SdkEncoder {

    /**
     * Class initialisation registers tags 1 and 2 for EncodedMessage.
     */
    public static final MessageDecoderRegistrar INSTANCE = new MessageDecoderRegistrar();

    static {
        ProtoRegistry.register(ProtoRegistry.withTag(EncodedMessage.class,
                new FieldTagDescriptor(1, EncodingPolicy.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.withTag(EncodedMessage.class,
                new FieldTagDescriptor(2, EncodingPolicy.DEFAULT)));
    }

    @Override
    public final void validate(Object value, Object context) {
        // Always throws: NullPointerException for null, ClassCastException otherwise.
        if (value == null) {
            ValueWriter valueWriter = (ValueWriter) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
