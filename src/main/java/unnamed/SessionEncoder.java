/*
 * Singleton encoder that registers four field descriptors, tags 1 through 4, all with default
 * number encoding, during class initialization.
 */
package unnamed;

public final class SessionEncoder implements SdkEncoder {
    public static final SessionEncoder INSTANCE = new SessionEncoder();

    static {
        // Each call describes FieldTag with the next tag number, following the sequence 1 to 4.
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(1, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(2, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(3, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(4, NumberEncoding.DEFAULT)));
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
