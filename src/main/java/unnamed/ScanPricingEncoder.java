/*
 * Shared SdkEncoder singleton. Loading the class registers FieldTag field descriptors with
 * ProtoRegistry, each using default number encoding.
 */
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
        // Static initializers run in textual order, so INSTANCE exists before these registrations
        // run. The five registrations use tags 1, 2, 3, 1 and 2, in that order.
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(1, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(2, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(3, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(1, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(2, NumberEncoding.DEFAULT)));
    }
}
