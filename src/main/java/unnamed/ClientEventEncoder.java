package unnamed;

public final class ClientEventEncoder implements SdkEncoder {
    public static final ClientEventEncoder INSTANCE = new ClientEventEncoder();

    static {
        Class<FieldTag> model1 = FieldTag.class;
        NumberEncoding policy1 = NumberEncoding.DEFAULT;
        ProtoFieldSpec fieldSpec1 = new ProtoFieldSpec((int) 1, policy1);
        ProtoRegistry.register(ProtoRegistry.describeField(model1, fieldSpec1));
        Class<FieldTag> model2 = FieldTag.class;
        NumberEncoding policy2 = NumberEncoding.DEFAULT;
        ProtoFieldSpec fieldSpec2 = new ProtoFieldSpec((int) 2, policy2);
        ProtoRegistry.register(ProtoRegistry.describeField(model2, fieldSpec2));
        Class<FieldTag> model3 = FieldTag.class;
        NumberEncoding policy3 = NumberEncoding.DEFAULT;
        ProtoFieldSpec fieldSpec3 = new ProtoFieldSpec((int) 3, policy3);
        ProtoRegistry.register(ProtoRegistry.describeField(model3, fieldSpec3));
    }

    // Encoding is never supported here: it always ends in an exception.
    @Override
    public final void encode(Object obj, Object ctx) {
        if (obj == null) {
            ValueWriter encodingContext = (ValueWriter) ctx;
            throw null;
        }
        throw new ClassCastException();
    }
}
