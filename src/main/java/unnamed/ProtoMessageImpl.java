/*
 * Protocol buffer message with one string field, empty by default, and a presence bit field. A
 * shared default instance is registered when the class loads. dynamicMethod answers the runtime by
 * ordinal: it returns the initialization state, the schema info, a new instance, a decoder
 * wrapping the default, the default itself, or a parser that is created lazily.
 */
package unnamed;

public final class ProtoMessageImpl extends GeneratedMessageBase {
    private static final ProtoMessageImpl DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField;
    private String name;

    static {
        ProtoMessageImpl instance = new ProtoMessageImpl();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessageImpl.class, instance);
    }

    public ProtoMessageImpl() {
        this.name = "";
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, GeneratedMessageBase other) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ProtoMessageImpl();
            case 4:
                return new WrappedDecoder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER field creates the parser only
                // once, even when several threads race on first use.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessageImpl.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                    return parser;
                }
                return parser;
            default:
                throw null;
        }
    }
}
