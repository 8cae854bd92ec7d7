package unnamed;

public final class SessionEventFieldEncoder implements SdkEncoder {

    public static final SessionEventFieldEncoder INSTANCE = new SessionEventFieldEncoder();

    // No value can be encoded: null fails with a NullPointerException, anything else with a ClassCastException
    @Override
    public final void encode(Object objectToEncode, Object objectEncoderContext) {
        if (objectToEncode == null) {
            ValueWriter valueWriter = (ValueWriter) objectEncoderContext;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        ProtoRegistry.register(ProtoRegistry.propertyOf(SessionEvent.class, new SessionDescriptor(1, SessionPolicy.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.propertyOf(SessionEvent.class, new SessionDescriptor(2, SessionPolicy.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.propertyOf(SessionEvent.class, new SessionDescriptor(3, SessionPolicy.DEFAULT)));
    }
}
