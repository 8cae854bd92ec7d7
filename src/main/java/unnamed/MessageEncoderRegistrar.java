package unnamed;

public final class MessageEncoderRegistrar implements SdkEncoder {

    /**
     * The static block runs once when the class initialises, for example on first access to
     * INSTANCE, and registers tags 1 to 3 for EncodedMessage.
     */
    public static final MessageEncoderRegistrar INSTANCE = new MessageEncoderRegistrar();

    static {
        ProtoRegistry.register(ProtoRegistry.withTag(EncodedMessage.class,
                new FieldTagDescriptor(1, EncodingPolicy.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.withTag(EncodedMessage.class,
                new FieldTagDescriptor(2, EncodingPolicy.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.withTag(EncodedMessage.class,
                new FieldTagDescriptor(3, EncodingPolicy.DEFAULT)));
    }

    @Override
    public final void validate(Object value, Object context) {
        // validate never returns normally. A null value throws NullPointerException and anything
        // else throws ClassCastException.
        if (value == null) {
            ValueWriter valueWriter = (ValueWriter) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
