package unnamed;

public final class SessionEncoder implements SdkEncoder {
    /**
     * There is one shared instance. The static block runs once, at class load.
     */
    public static final SessionEncoder INSTANCE = new SessionEncoder();

    static {
        // Registers field numbers 1 to 4, all with the DEFAULT policy. A new field needs its own
        // number here.
        ProtoRegistry.build(ProtoRegistry.sessionEventProperty(SessionEvent.class, new SessionDescriptor(1, SessionPolicy.DEFAULT)));
        ProtoRegistry.build(ProtoRegistry.sessionEventProperty(SessionEvent.class, new SessionDescriptor(2, SessionPolicy.DEFAULT)));
        ProtoRegistry.build(ProtoRegistry.sessionEventProperty(SessionEvent.class, new SessionDescriptor(3, SessionPolicy.DEFAULT)));
        ProtoRegistry.build(ProtoRegistry.sessionEventProperty(SessionEvent.class, new SessionDescriptor(4, SessionPolicy.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            EncoderContext context = (EncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
