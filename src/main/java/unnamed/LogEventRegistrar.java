package unnamed;

public final class LogEventRegistrar implements SdkEncoder {

    /**
     * Class initialisation registers tags 1 to 4 for LogEvent.
     */
    public static final LogEventRegistrar INSTANCE = new LogEventRegistrar();

    static {
        ProtoRegistry.register(ProtoRegistry.builder(LogEvent.class, new LogDescriptor(1, LogPolicy.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.builder(LogEvent.class, new LogDescriptor(2, LogPolicy.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.builder(LogEvent.class, new LogDescriptor(3, LogPolicy.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.builder(LogEvent.class, new LogDescriptor(4, LogPolicy.DEFAULT)));
    }

    @Override
    public final void validate(Object value, Object context) {
        // Always throws: NullPointerException for null, ClassCastException otherwise.
        if (value == null) {
            ValueWriter valueWriter = (ValueWriter) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
