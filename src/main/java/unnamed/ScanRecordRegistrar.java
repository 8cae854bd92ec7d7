package unnamed;

public final class ScanRecordRegistrar implements ValueEncoder {
    public static final ScanRecordRegistrar INSTANCE = new ScanRecordRegistrar();

    static {
        Class<ScanRecord> recordClass = ScanRecord.class;
        ProtoVisibility2 visibility = ProtoVisibility2.DEFAULT;
        ProtoRegistry.build(ProtoRegistry.describe(recordClass, new ProtoFieldSpec(1, visibility)));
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
