package unnamed;

public final class ScanPricingEncoder implements SdkEncoder {

    public static final ScanPricingEncoder INSTANCE = new ScanPricingEncoder();

    // No value can be encoded: null fails with a NullPointerException, anything else with a ClassCastException
    @Override
    public final void encode(Object objectToEncode, Object objectEncoderContext) {
        if (objectToEncode == null) {
            ValueWriter valueWriter = (ValueWriter) objectEncoderContext;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(1, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(2, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(3, NumberEncoding.DEFAULT)));
        Class<FieldTag> model1 = FieldTag.class;
        NumberEncoding visibility1 = NumberEncoding.DEFAULT;
        ProtoFieldSpec fieldSpec1 = new ProtoFieldSpec((int) 1, visibility1);
        ProtoRegistry.register(ProtoRegistry.describeField(model1, fieldSpec1));
        Class<FieldTag> model2 = FieldTag.class;
        NumberEncoding visibility2 = NumberEncoding.DEFAULT;
        ProtoFieldSpec fieldSpec2 = new ProtoFieldSpec((int) 2, visibility2);
        ProtoRegistry.register(ProtoRegistry.describeField(model2, fieldSpec2));
    }
}
