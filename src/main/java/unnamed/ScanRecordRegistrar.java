/*
 * A singleton encoder whose static initializer registers one FieldTag field description, number 1
 * with default number encoding, when the class loads.
 */
package unnamed;

public final class ScanRecordRegistrar implements SdkEncoder {
    public static final ScanRecordRegistrar INSTANCE = new ScanRecordRegistrar();

    static {
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(1, NumberEncoding.DEFAULT)));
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
