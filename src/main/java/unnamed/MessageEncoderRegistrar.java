/*
 * Registers three field descriptions on FieldTag, numbered 1 to 3 and each using
 * NumberEncoding.DEFAULT, when the class is initialized. The single shared INSTANCE is the
 * SdkEncoder that other code uses.
 */
package unnamed;

public final class MessageEncoderRegistrar implements SdkEncoder {

    public static final MessageEncoderRegistrar INSTANCE = new MessageEncoderRegistrar();

    static {
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class,
                new ProtoFieldSpec(1, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class,
                new ProtoFieldSpec(2, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class,
                new ProtoFieldSpec(3, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ValueWriter valueWriter = (ValueWriter) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
