/*
 * A singleton encoder whose static initializer registers three field descriptions for FieldTag,
 * numbered 1, 2 and 3, each with default number encoding. Registration happens once, when the
 * class is first loaded.
 */
package unnamed;

public final class ScanPricingRegistrar implements SdkEncoder {
    public static final ScanPricingRegistrar INSTANCE = new ScanPricingRegistrar();

    static {
        Class<FieldTag> pricingClass = FieldTag.class;
        NumberEncoding visibility = NumberEncoding.DEFAULT;
        ProtoRegistry.register(ProtoRegistry.describeField(pricingClass, new ProtoFieldSpec(1, visibility)));
        Class<FieldTag> pricingClass2 = FieldTag.class;
        NumberEncoding visibility2 = NumberEncoding.DEFAULT;
        ProtoRegistry.register(ProtoRegistry.describeField(pricingClass2, new ProtoFieldSpec(2, visibility2)));
        Class<FieldTag> pricingClass3 = FieldTag.class;
        NumberEncoding visibility3 = NumberEncoding.DEFAULT;
        ProtoRegistry.register(ProtoRegistry.describeField(pricingClass3, new ProtoFieldSpec(3, visibility3)));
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
