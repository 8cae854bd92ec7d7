package unnamed;

public final class SerializerRegistrar implements SdkEncoder {
    public static final SerializerRegistrar INSTANCE = new SerializerRegistrar();

    static {
        Class<FieldTag> clazz = FieldTag.class;
        NumberEncoding sessionPolicy = NumberEncoding.DEFAULT;
        ProtoRegistry.register(ProtoRegistry.describeField(clazz, new ProtoFieldSpec(1, sessionPolicy)));
        Class<FieldTag> clazz2 = FieldTag.class;
        NumberEncoding sessionPolicy2 = NumberEncoding.DEFAULT;
        ProtoRegistry.register(ProtoRegistry.describeField(clazz2, new ProtoFieldSpec(2, sessionPolicy2)));
        Class<FieldTag> clazz3 = FieldTag.class;
        NumberEncoding sessionPolicy3 = NumberEncoding.DEFAULT;
        ProtoRegistry.register(ProtoRegistry.describeField(clazz3, new ProtoFieldSpec(3, sessionPolicy3)));
    }

    @Override // unnamed.SdkEncoder
    public final void encode(Object obj, Object obj2) {
        // encode never returns normally: a null value throws NullPointerException and anything
        // else throws ClassCastException.
        if (obj == null) {
            ValueWriter context = (ValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
