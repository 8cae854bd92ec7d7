/*
 * Singleton SdkEncoder whose class initializer registers two FieldTag field descriptions in
 * ProtoRegistry, tags 1 and 2, both with default number encoding.
 */
package unnamed;

public final class ShortConverterRegistry implements SdkEncoder {
    public static final ShortConverterRegistry INSTANCE = new ShortConverterRegistry();

    static {
        // Both registrations run once, when the class is first initialized.
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(1, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(2, NumberEncoding.DEFAULT)));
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
