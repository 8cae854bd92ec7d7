/*
 * Creates one shared encoder and, when the class loads, registers field descriptors for FieldTag
 * with ProtoRegistry; encode never returns normally.
 */
package unnamed;

public final class BindingRegistry implements SdkEncoder {
    /**
     * Built before the static block runs, because Java runs static initializers in textual order.
     */
    public static final BindingRegistry INSTANCE = new BindingRegistry();

    // Builds and registers the tag descriptors 1 to 4 with the default number encoding
    static {
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(1, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(2, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(3, NumberEncoding.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(4, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object o, Object o2) {
        // For a null o, o2 is cast to ValueWriter and then throw null raises NullPointerException;
        // any non-null o raises ClassCastException.
        if (o == null) {
            ValueWriter valueWriter = (ValueWriter) o2;
            throw null;
        }
        throw new ClassCastException();
    }
}
