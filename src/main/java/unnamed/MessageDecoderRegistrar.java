/*
 * Registers two field descriptions on FieldTag, numbered 1 and 2 and each using
 * NumberEncoding.DEFAULT, when the class is initialized. It exposes one shared SdkEncoder as
 * INSTANCE.
 */
package unnamed;

public final class MessageDecoderRegistrar implements SdkEncoder {

    public static final MessageDecoderRegistrar INSTANCE = new MessageDecoderRegistrar();

    static {
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class,
                new ProtoFieldSpec(1, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class,
                new ProtoFieldSpec(2, NumberEncoding.DEFAULT)));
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
