package unnamed;

public final class ProtoRegistrar implements ui1 {
    public static final ProtoRegistrar INSTANCE = new ProtoRegistrar();

    static {
        tb2.x(tb2.o(d89.class, new k79(1, z79.DEFAULT)));
        tb2.x(tb2.o(d89.class, new k79(2, z79.DEFAULT)));
        tb2.x(tb2.o(d89.class, new k79(3, z79.DEFAULT)));
        tb2.x(tb2.o(d89.class, new k79(4, z79.DEFAULT)));
        tb2.x(tb2.o(d89.class, new k79(5, z79.DEFAULT)));
    }

    @Override
    public final void a(Object value, Object context) {
        if (value == null) {
            vi1 encoderContext = (vi1) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
