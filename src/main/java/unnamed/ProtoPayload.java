package unnamed;

public final class ProtoPayload extends ProtoBase {
    private static final ProtoPayload DEFAULT_INSTANCE;

    static {
        ProtoPayload protoInstance = new ProtoPayload();
        DEFAULT_INSTANCE = protoInstance;
        ProtoBase.registerDefaultInstance(ProtoPayload.class, protoInstance);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[]{"", ""};
                ProtoPayload protoPayload = DEFAULT_INSTANCE;
                return new ProtoRawInfo(protoPayload, "", objArr);
            case 3:
                return new ProtoPayload();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    private int bits;
    private boolean enabled;
}
