/*
 * Singleton SdkEncoder shaped like the other registries, except that its class initializer
 * registers four FieldTag field descriptions in ProtoRegistry, tags 1 to 4, all with default
 * number encoding.
 */
package unnamed;

public final class DefaultConverterRegistry implements SdkEncoder {
    public static final DefaultConverterRegistry INSTANCE = new DefaultConverterRegistry();

    static {
        // These run once, at class initialization, in tag order, right after INSTANCE is created.
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(1, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(2, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(3, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(4, NumberEncoding.DEFAULT)));
    }

    @Override // unnamed.SdkEncoder
    public final void encode(Object value, Object visitor) {
        // Every path throws: no value is encoded by this encoder.
        if (value == null) {
            ValueWriter valueWriter = (ValueWriter) visitor;
            // throw null raises a NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}
