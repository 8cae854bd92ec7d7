package unnamed;

public final class ScanPricingEncoder implements SdkEncoder {
    public static final ScanPricingEncoder INSTANCE = new ScanPricingEncoder();

    static {
        Class<ScanPricing> model1 = ScanPricing.class;
        ProtoVisibility visibility1 = ProtoVisibility.DEFAULT;
        FieldSpec fieldSpec1 = new FieldSpec((int) 1, visibility1);
        ProtoRegistry.register(ProtoRegistry.buildEntry(model1, fieldSpec1));
        Class<ScanPricing> model2 = ScanPricing.class;
        ProtoVisibility visibility2 = ProtoVisibility.DEFAULT;
        FieldSpec fieldSpec2 = new FieldSpec((int) 2, visibility2);
        ProtoRegistry.register(ProtoRegistry.buildEntry(model2, fieldSpec2));
    }

    // Encoding is never supported here: it always ends in an exception.
    @Override
    public final void encode(Object obj, Object ctx) {
        if (obj == null) {
            EncodingContext encodingContext = (EncodingContext) ctx;
            throw null;
        }
        throw new ClassCastException();
    }
}
