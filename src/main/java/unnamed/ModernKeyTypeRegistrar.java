package unnamed;

public final class ModernKeyTypeRegistrar implements ValueEncoder {
    public static final ModernKeyTypeRegistrar INSTANCE = new ModernKeyTypeRegistrar();

    static {
        tb2.buildDescriptor(tb2.describeField(Event.class, new EventDescriptor(1, EventPolicy.DEFAULT)));
        tb2.buildDescriptor(tb2.describeField(Event.class, new EventDescriptor(2, EventPolicy.DEFAULT)));
        tb2.buildDescriptor(tb2.describeField(Event.class, new EventDescriptor(3, EventPolicy.DEFAULT)));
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
