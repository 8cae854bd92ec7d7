package unnamed;

    public final class SdkEventBindingRegistry implements SdkEncoder
    {
        public static final SdkEventBindingRegistry INSTANCE;

        static { 
            INSTANCE = new SdkEventBindingRegistry();
            Class<SdkEvent> cls = SdkEvent.class;
            EncodingPolicy policy = EncodingPolicy.DEFAULT;
            EncoderConfig.register(EncoderConfig.binding(cls, new EventDescriptor(1, policy)));
            Class<SdkEvent> cls2 = SdkEvent.class;
            EncodingPolicy policy2 = EncodingPolicy.DEFAULT;
            EncoderConfig.register(EncoderConfig.binding(cls2, new EventDescriptor(2, policy2)));
            Class<SdkEvent> cls3 = SdkEvent.class;
            EncodingPolicy policy3 = EncodingPolicy.DEFAULT;
            EncoderConfig.register(EncoderConfig.binding(cls3, new EventDescriptor(3, policy3)));
            Class<SdkEvent> cls4 = SdkEvent.class;
            EncodingPolicy policy4 = EncodingPolicy.DEFAULT;
            EncoderConfig.register(EncoderConfig.binding(cls4, new EventDescriptor(4, policy4)));
            Class<SdkEvent> cls5 = SdkEvent.class;
            EncodingPolicy policy5 = EncodingPolicy.DEFAULT;
            EncoderConfig.register(EncoderConfig.binding(cls5, new EventDescriptor(5, policy5)));
        }

        @Override
        public final void encode(Object model, Object ctx) { 
            if(model == null) {
                EncodingContext encodingContext = (EncodingContext)ctx;
                throw null;
            }

            throw new ClassCastException();
        }
    }
