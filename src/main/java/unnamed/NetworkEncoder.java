package unnamed;

public final class NetworkEncoder implements SdkEncoder {
    /**
     * There is one shared instance. The static block runs once, at class load.
     */
    public static final NetworkEncoder INSTANCE = new NetworkEncoder();

    static {
        // Registers field numbers 1 to 3, each with the DEFAULT policy.
        ProtoRegistry.build(ProtoRegistry.scanPricingProperty(ScanPricing.class, new ProtoFieldSpec2(1, ProtoVisibility.DEFAULT)));
        ProtoRegistry.build(ProtoRegistry.scanPricingProperty(ScanPricing.class, new ProtoFieldSpec2(2, ProtoVisibility.DEFAULT)));
        ProtoRegistry.build(ProtoRegistry.scanPricingProperty(ScanPricing.class, new ProtoFieldSpec2(3, ProtoVisibility.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            EncoderContext context = (EncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
