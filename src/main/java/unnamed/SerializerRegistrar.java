/*
 * Singleton encoder whose static initializer registers FieldTag descriptions for tags 1, 2 and 3,
 * each with default number encoding.
 */
package unnamed;

public final class SerializerRegistrar implements SdkEncoder {
    public static final SerializerRegistrar INSTANCE = new SerializerRegistrar();

    static {
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(1, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(2, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(3, NumberEncoding.DEFAULT)));
    }

    @Override // unnamed.SdkEncoder
    public final void encode(Object obj, Object obj2) {
        // encode never returns normally: a null object reaches throw null, which raises
        // NullPointerException, and any other object raises ClassCastException.
        if (obj == null) {
            ValueWriter context = (ValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
