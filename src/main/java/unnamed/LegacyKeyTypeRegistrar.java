package unnamed;

public final class LegacyKeyTypeRegistrar implements ValueEncoder {
    public static final LegacyKeyTypeRegistrar INSTANCE = new LegacyKeyTypeRegistrar();

    static {
        tb2.buildDescriptor(tb2.describeProperty(d89.class, new SessionDescriptor(1, SessionPolicy.DEFAULT)));
        tb2.buildDescriptor(tb2.describeProperty(d89.class, new SessionDescriptor(2, SessionPolicy.DEFAULT)));
        tb2.buildDescriptor(tb2.describeProperty(d89.class, new SessionDescriptor(3, SessionPolicy.DEFAULT)));
    }

    @Override
    public final void register(Object obj, Object obj2) {
        if (obj == null) {
            EncodingContext encodingContext = (EncodingContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
