package unnamed;

public final class ScanRecordRegistrar implements SdkEncoder {
    public static final ScanRecordRegistrar INSTANCE = new ScanRecordRegistrar();

    static {
        Class<FieldTag> recordClass = FieldTag.class;
        NumberEncoding visibility = NumberEncoding.DEFAULT;
        ProtoRegistry.register(ProtoRegistry.describeField(recordClass, new ProtoFieldSpec(1, visibility)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ValueWriter writer = (ValueWriter) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
