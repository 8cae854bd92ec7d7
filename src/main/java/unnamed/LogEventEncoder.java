/*
 * Singleton encoder whose static initializer registers two field descriptors, tags 1 and 2, each
 * with default number encoding, when the class is first initialized.
 */
package unnamed;

public final class LogEventEncoder implements SdkEncoder {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    static {
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(1, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(2, NumberEncoding.DEFAULT)));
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
