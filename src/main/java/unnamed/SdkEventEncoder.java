/*
 * Singleton encoder whose static initializer registers one field descriptor, tag 1 with default
 * number encoding, when the class is initialized.
 */
package unnamed;

public final class SdkEventEncoder implements SdkEncoder {
    public static final SdkEventEncoder INSTANCE = new SdkEventEncoder();

    static {
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(1, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            ValueWriter context = (ValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
