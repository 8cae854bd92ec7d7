/*
 * Singleton encoder that registers three field descriptors, tags 1 to 3 with default number
 * encoding, in its static initializer.
 */
package unnamed;

public final class NetworkEncoder implements SdkEncoder {
    public static final NetworkEncoder INSTANCE = new NetworkEncoder();

    static {
        // Runs once when the class is initialized, right after INSTANCE is built, since static
        // members run in textual order.
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(1, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(2, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(3, NumberEncoding.DEFAULT)));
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
