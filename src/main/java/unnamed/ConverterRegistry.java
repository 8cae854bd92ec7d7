/*
 * Singleton SdkEncoder whose class initializer registers three field descriptions for FieldTag in
 * ProtoRegistry, tags 1 to 3, all with default number encoding.
 */
package unnamed;

public final class ConverterRegistry implements SdkEncoder {
    public static final ConverterRegistry INSTANCE = new ConverterRegistry();

    static {
        // These registrations run once, when the class is first initialized, for example on first
        // access to INSTANCE.
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(1, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(2, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(3, NumberEncoding.DEFAULT)));
    }

    @Override // unnamed.SdkEncoder
    public final void encode(Object value, Object visitor) {
        // Every path throws: no value is encoded by this encoder.
        if (value == null) {
            ValueWriter valueWriter = (ValueWriter) visitor;
            throw null;
        }
        throw new ClassCastException();
    }
}
