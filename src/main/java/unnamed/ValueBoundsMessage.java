/*
 * Message type with three long fields, limit, max and min, each starting at -1, plus a bit field;
 * its single shared default instance is created and registered when the class loads. dynamicMethod
 * answers framework requests according to the ordinal of the requested kind.
 */
package unnamed;

public final class ValueBoundsMessage extends GeneratedMessageBase {
    private static final ValueBoundsMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField_;
    private long limitValue_ = -1;
    private long maxValue_ = -1;
    private long minValue_ = -1;

    static {
        ValueBoundsMessage instance = new ValueBoundsMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(ValueBoundsMessage.class, instance);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke kind, GeneratedMessageBase other) {
        int ordinal = kind.ordinal();
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 2) {
            return new RawSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        }
        if (ordinal == 3) {
            // A fresh instance, unlike ordinal 5, which returns the shared default.
            return new ValueBoundsMessage();
        }
        if (ordinal == 4) {
            return new ValueBoundsBuilder(DEFAULT_INSTANCE);
        }
        if (ordinal == 5) {
            return DEFAULT_INSTANCE;
        }
        // The parser is created lazily with double-checked locking; PARSER is volatile and re-read
        // inside the lock, so two threads never install different parsers.
        if (ordinal == 6) {
            MessageParser parser = PARSER;
            if (parser == null) {
                synchronized (ValueBoundsMessage.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        throw null;
    }
}
