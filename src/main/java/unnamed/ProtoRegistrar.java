/*
 * Singleton encoder whose class initialization registers five FieldTag field descriptions, tagged
 * 1 through 5, each with default number encoding.
 */
package unnamed;

public final class ProtoRegistrar implements SdkEncoder {
    public static final ProtoRegistrar INSTANCE = new ProtoRegistrar();

    static {
        // Runs once at class initialization, after INSTANCE has been created, because the static
        // field initializer comes first in the text.
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(1, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(2, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(3, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(4, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(5, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ValueWriter encoderContext = (ValueWriter) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
