package unnamed;

public final class SdkEventEncoder implements SdkEncoder {
    /**
     * There is one shared instance.
     */
    public static final SdkEventEncoder INSTANCE = new SdkEventEncoder();

    static {
        // Registers field number 1 once, when the class is loaded.
        ProtoRegistry.build(ProtoRegistry.scanPricingProperty(ScanPricing.class, new ProtoFieldSpec2(1, ProtoVisibility.DEFAULT)));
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
