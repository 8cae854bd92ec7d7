package unnamed;

public final class ClientEventEncoder implements SdkEncoder {
    public static final ClientEventEncoder INSTANCE = new ClientEventEncoder();

    static {
        Class<ClientEvent> model1 = ClientEvent.class;
        EventPolicy policy1 = EventPolicy.DEFAULT;
        EventFieldSpec fieldSpec1 = new EventFieldSpec((int) 1, policy1);
        ProtoRegistry.register(ProtoRegistry.buildEntryAlt(model1, fieldSpec1));
        Class<ClientEvent> model2 = ClientEvent.class;
        EventPolicy policy2 = EventPolicy.DEFAULT;
        EventFieldSpec fieldSpec2 = new EventFieldSpec((int) 2, policy2);
        ProtoRegistry.register(ProtoRegistry.buildEntryAlt(model2, fieldSpec2));
        Class<ClientEvent> model3 = ClientEvent.class;
        EventPolicy policy3 = EventPolicy.DEFAULT;
        EventFieldSpec fieldSpec3 = new EventFieldSpec((int) 3, policy3);
        ProtoRegistry.register(ProtoRegistry.buildEntryAlt(model3, fieldSpec3));
    }

    // Encoding is never supported here: it always ends in an exception.
    @Override
    public final void encode(Object obj, Object ctx) {
        if (obj == null) {
            EncodingContext encodingContext = (EncodingContext) ctx;
            throw null;
        }
        throw new ClassCastException();
    }
}
