package unnamed;

public final class ScanPricingRegistrar implements ValueEncoder {
    public static final ScanPricingRegistrar INSTANCE = new ScanPricingRegistrar();

    static {
        Class<ScanPricing> pricingClass = ScanPricing.class;
        ProtoVisibility visibility = ProtoVisibility.DEFAULT;
        ProtoRegistry.build(ProtoRegistry.describeField(pricingClass, new ProtoFieldSpec2(1, visibility)));
        Class<ScanPricing> pricingClass2 = ScanPricing.class;
        ProtoVisibility visibility2 = ProtoVisibility.DEFAULT;
        ProtoRegistry.build(ProtoRegistry.describeField(pricingClass2, new ProtoFieldSpec2(2, visibility2)));
        Class<ScanPricing> pricingClass3 = ScanPricing.class;
        ProtoVisibility visibility3 = ProtoVisibility.DEFAULT;
        ProtoRegistry.build(ProtoRegistry.describeField(pricingClass3, new ProtoFieldSpec2(3, visibility3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ValueWriter writer = (ValueWriter) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
