package unnamed;

    public final class SdkEventBindingRegistry implements SdkEncoder
    {
        public static final SdkEventBindingRegistry INSTANCE;

        static { 
            INSTANCE = new SdkEventBindingRegistry();
            Class<FieldTag> cls = FieldTag.class;
            NumberEncoding policy = NumberEncoding.DEFAULT;
            ProtoRegistry.register(ProtoRegistry.describeField(cls, new ProtoFieldSpec(1, policy)));
            Class<FieldTag> cls2 = FieldTag.class;
            NumberEncoding policy2 = NumberEncoding.DEFAULT;
            ProtoRegistry.register(ProtoRegistry.describeField(cls2, new ProtoFieldSpec(2, policy2)));
            Class<FieldTag> cls3 = FieldTag.class;
            NumberEncoding policy3 = NumberEncoding.DEFAULT;
            ProtoRegistry.register(ProtoRegistry.describeField(cls3, new ProtoFieldSpec(3, policy3)));
            Class<FieldTag> cls4 = FieldTag.class;
            NumberEncoding policy4 = NumberEncoding.DEFAULT;
            ProtoRegistry.register(ProtoRegistry.describeField(cls4, new ProtoFieldSpec(4, policy4)));
            Class<FieldTag> cls5 = FieldTag.class;
            NumberEncoding policy5 = NumberEncoding.DEFAULT;
            ProtoRegistry.register(ProtoRegistry.describeField(cls5, new ProtoFieldSpec(5, policy5)));
        }

        @Override
        public final void encode(Object model, Object ctx) { 
            if(model == null) {
                ValueWriter encodingContext = (ValueWriter)ctx;
                throw null;
            }

            throw new ClassCastException();
        }
    }
