package unnamed;

public final class SerializerRegistrar implements SdkEncoder {
    public static final SerializerRegistrar INSTANCE = new SerializerRegistrar();

    static {
        Class<SessionEvent> clazz = SessionEvent.class;
        SessionPolicy sessionPolicy = SessionPolicy.DEFAULT;
        ProtoRegistry.register(ProtoRegistry.descriptorFor(clazz, new SessionDescriptor(1, sessionPolicy)));
        Class<SessionEvent> clazz2 = SessionEvent.class;
        SessionPolicy sessionPolicy2 = SessionPolicy.DEFAULT;
        ProtoRegistry.register(ProtoRegistry.descriptorFor(clazz2, new SessionDescriptor(2, sessionPolicy2)));
        Class<SessionEvent> clazz3 = SessionEvent.class;
        SessionPolicy sessionPolicy3 = SessionPolicy.DEFAULT;
        ProtoRegistry.register(ProtoRegistry.descriptorFor(clazz3, new SessionDescriptor(3, sessionPolicy3)));
    }

    @Override // unnamed.SdkEncoder
    public final void encode(Object obj, Object obj2) {
        // encode never returns normally: a null value throws NullPointerException and anything
        // else throws ClassCastException.
        if (obj == null) {
            EncodingContext context = (EncodingContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
