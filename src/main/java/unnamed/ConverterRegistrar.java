package unnamed;

public final class ConverterRegistrar implements ValueConverter {
    public static final ConverterRegistrar INSTANCE;

    static {
        ConverterRegistrar registrar = new ConverterRegistrar();
        INSTANCE = registrar;
        ProtoRegistry.register(
            ProtoRegistry.describe(
                SessionEvent.class,
                new SessionDescriptor(
                    1,
                    SessionPolicy.DEFAULT)));
        ProtoRegistry.register(
            ProtoRegistry.describe(
                SessionEvent.class,
                new SessionDescriptor(
                    2,
                    SessionPolicy.DEFAULT)));
        ProtoRegistry.register(
            ProtoRegistry.describe(
                SessionEvent.class,
                new SessionDescriptor(
                    3,
                    SessionPolicy.DEFAULT)));
        ProtoRegistry.register(
            ProtoRegistry.describe(
                SessionEvent.class,
                new SessionDescriptor(
                    4,
                    SessionPolicy.DEFAULT)));
    }

    @Override
    public final void convert(Object val, Object obj) {
        if (val == null) {
            ConversionContext context = (ConversionContext) obj;
            throw null;
        }
        throw new ClassCastException();
    }
}
