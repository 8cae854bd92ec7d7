package unnamed;

public final class ConverterRegistry implements SdkEncoder {
    public static final ConverterRegistry INSTANCE = new ConverterRegistry();

    static {
        // Runs once, on class initialisation, and registers field tags 1 to 3 with the default
        // encoding.
        ProtoRegistry.register(ProtoRegistry.tagProperty(FieldTag.class, new FieldTagSpec(1, TagEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.tagProperty(FieldTag.class, new FieldTagSpec(2, TagEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.tagProperty(FieldTag.class, new FieldTagSpec(3, TagEncoding.DEFAULT)));
    }

    @Override // unnamed.SdkEncoder
    public final void accept(Object value, Object visitor) {
        // Every path throws: no value is encoded by this encoder.
        if (value == null) {
            ValueWriter valueWriter = (ValueWriter) visitor;
            // throw null raises a NullPointerException for a null value.
            throw null;
        }
        throw new ClassCastException();
    }
}
