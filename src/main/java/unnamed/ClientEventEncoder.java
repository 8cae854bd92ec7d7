/*
 * Encoder singleton. Loading the class registers three field descriptors, numbered 1 to 3 with
 * default number encoding. Encoding itself never succeeds.
 */
package unnamed;

public final class ClientEventEncoder implements SdkEncoder {
    public static final ClientEventEncoder INSTANCE = new ClientEventEncoder();

    static {
        // Registration runs once, during class initialization, before INSTANCE is first available.
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(1, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(2, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(3, NumberEncoding.DEFAULT)));
    }

    // Encoding is never supported here: it always ends in an exception.
    @Override
    public final void encode(Object obj, Object ctx) {
        if (obj == null) {
            ValueWriter encodingContext = (ValueWriter) ctx;
            throw null;
        }
        throw new ClassCastException();
    }
}
