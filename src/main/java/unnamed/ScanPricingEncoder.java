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
        ProtoRegistry.register(ProtoRegistry.fieldPropertyOf(ScanPricing.class, new ProtoFieldSpec2(1, ProtoVisibility.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.fieldPropertyOf(ScanPricing.class, new ProtoFieldSpec2(2, ProtoVisibility.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.fieldPropertyOf(ScanPricing.class, new ProtoFieldSpec2(3, ProtoVisibility.DEFAULT)));
    }
}
