/*
 * Message type with one default instance, created and registered with GeneratedMessageBase when
 * the class loads. dynamicMethod answers numbered requests with one of the following: a byte flag,
 * schema info built around the default instance, a fresh instance, an ArrayWrapper around the
 * default, or the default itself.
 */
package unnamed;

public final class ProtoPayload extends GeneratedMessageBase {
    private static final ProtoPayload DEFAULT_INSTANCE;

    static {
        ProtoPayload protoInstance = new ProtoPayload();
        DEFAULT_INSTANCE = protoInstance;
        GeneratedMessageBase.registerDefaultInstance(ProtoPayload.class, protoInstance);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The switch works on the request minus one: 1 returns the byte, 3 the schema info, 4 a
        // new instance, 5 the wrapper and 6 the default instance, while 2 and any other value
        // reach the default branch.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[]{"", ""};
                ProtoPayload protoPayload = DEFAULT_INSTANCE;
                return new RawSchemaInfo(protoPayload, "", objArr);
            case 3:
                return new ProtoPayload();
            case 4:
                return new ArrayWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    private int bits;
    private boolean enabled;
}
