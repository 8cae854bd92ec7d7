/*
 * Encoder singleton whose class initialization registers three FieldTag field descriptors,
 * numbered 1, 2 and 3 with the default number encoding, through ProtoRegistry.
 */
package unnamed;

public final class LegacyKeyTypeRegistrar implements SdkEncoder {
    public static final LegacyKeyTypeRegistrar INSTANCE = new LegacyKeyTypeRegistrar();

    static {
        // Runs once during class initialization, right after INSTANCE is created, since static
        // initializers run in source order.
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(1, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(2, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(3, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            ValueWriter encodingContext = (ValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
