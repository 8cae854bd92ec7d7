package unnamed;

public final class ScanProtoMessage extends ProtoBase {
    private static final ScanProtoMessage DEFAULT_INSTANCE = new ScanProtoMessage();
    private int bitFlags;
    private ProtoSchema extras;

    static {
        ProtoBase.registerDefault(ScanProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int i) {
        int method = i - 1;
        if (method != 0) {
            if (method == 2) {
                Object[] objectArr = {"", ""};
                ScanProtoMessage defaultInstance = DEFAULT_INSTANCE;
                return new ProtoRawInfo(defaultInstance, "", objectArr);
            } else if (method != 3) {
                if (method != 4) {
                    if (method == 5) {
                        return DEFAULT_INSTANCE;
                    }
                    throw null;
                } else {
                    return new ProtoProvider(DEFAULT_INSTANCE);
                }
            } else {
                return new ScanProtoMessage();
            }
        } else {
            return (byte) 1;
        }
    }
}
