/*
 * Registers four field descriptions on FieldTag, numbered 1 to 4 and each using
 * NumberEncoding.DEFAULT. This happens once, when the class is initialized. INSTANCE is the one
 * shared SdkEncoder object, and using it first triggers that registration.
 */
package unnamed;

public final class LogEventRegistrar implements SdkEncoder {

    public static final LogEventRegistrar INSTANCE = new LogEventRegistrar();

    static {
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(1, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(2, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(3, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(4, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ValueWriter valueWriter = (ValueWriter) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
