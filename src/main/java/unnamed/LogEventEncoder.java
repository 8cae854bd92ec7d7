package unnamed;

public final class LogEventEncoder implements SdkEncoder {
    /**
     * There is one shared instance.
     */
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    static {
        // Registers field numbers 1 and 2 with the DEFAULT policy when the class is loaded.
        ProtoRegistry.build(ProtoRegistry.logEventProperty(LogEvent.class, new LogDescriptor(1, LogPolicy.DEFAULT)));
        ProtoRegistry.build(ProtoRegistry.logEventProperty(LogEvent.class, new LogDescriptor(2, LogPolicy.DEFAULT)));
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
