/*
 * Message type whose single default instance is created and registered in the static initializer;
 * dynamicMethod answers numbered requests with schema data, new instances or that default.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessageBase {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private MutableProtoList unknownFields = ObjectArrayList.EMPTY_LIST;

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        GeneratedMessageBase.registerDefaultInstance(SettingsMessage.class, settingsMessage);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageBase protoMessage) {
        // The selector is shifted down by one: 1 returns byte 1, 3 the schema description, 4 a new
        // empty message, 5 an ArrayWrapper, 6 the shared default, and 2 or any other value returns
        // null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", SettingsEntry.class});
            case 3:
                return new SettingsMessage();
            case 4:
                return new ArrayWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
