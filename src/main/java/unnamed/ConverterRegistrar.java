/*
 * Provides one shared encoder instance, built in the static initializer. The same initializer
 * registers four field descriptors with ProtoRegistry for the FieldTag class, numbered 1 to 4 and
 * all using NumberEncoding.DEFAULT. The encode method completes on neither branch: a null value
 * first goes through the ValueWriter cast, and any other value raises ClassCastException.
 */
package unnamed;

public final class ConverterRegistrar implements SdkEncoder {
    public static final ConverterRegistrar INSTANCE;

    static {
        ConverterRegistrar registrar = new ConverterRegistrar();
        INSTANCE = registrar;
        // The four registrations differ only in the tag number, and they run once, when the class
        // is initialized.
        ProtoRegistry.register(
            ProtoRegistry.describeField(
                FieldTag.class,
                new ProtoFieldSpec(
                    1,
                    NumberEncoding.DEFAULT)));
        ProtoRegistry.register(
            ProtoRegistry.describeField(
                FieldTag.class,
                new ProtoFieldSpec(
                    2,
                    NumberEncoding.DEFAULT)));
        ProtoRegistry.register(
            ProtoRegistry.describeField(
                FieldTag.class,
                new ProtoFieldSpec(
                    3,
                    NumberEncoding.DEFAULT)));
        ProtoRegistry.register(
            ProtoRegistry.describeField(
                FieldTag.class,
                new ProtoFieldSpec(
                    4,
                    NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object val, Object obj) {
        if (val == null) {
            ValueWriter context = (ValueWriter) obj;
            throw null;
        }
        throw new ClassCastException();
    }
}
