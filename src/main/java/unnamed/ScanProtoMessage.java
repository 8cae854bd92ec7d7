/*
 * A message type that registers a shared default instance and answers base-class requests through
 * dynamicMethod. The request is selected by its argument minus one.
 */
package unnamed;

public final class ScanProtoMessage extends GeneratedMessageBase {
    private static final ScanProtoMessage DEFAULT_INSTANCE = new ScanProtoMessage();
    private int bitFlags;
    private ProtoSchema extras;

    static {
        // Registered once when the class loads, so the base class can look up the default instance
        // by class.
        GeneratedMessageBase.registerDefaultInstance(ScanProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The selectors map as follows: 0 gives byte 1, 2 gives schema info, 3 gives a new empty
        // message, 4 wraps the default instance, and 5 gives the default instance. For example, i
        // = 4 gives 3 and a new message, and i = 6 gives 5 and the shared default.
        int method = i - 1;
        if (method != 0) {
            if (method == 2) {
                Object[] objectArr = {"", ""};
                ScanProtoMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawSchemaInfo(defaultInstance, "", objectArr);
            } else if (method != 3) {
                if (method != 4) {
                    if (method == 5) {
                        return DEFAULT_INSTANCE;
                    }
                    throw null;
                } else {
                    return new ArrayWrapper(DEFAULT_INSTANCE);
                }
            } else {
                return new ScanProtoMessage();
            }
        } else {
            return (byte) 1;
        }
    }
}
