/*
 * Singleton encoder whose class initialization registers five field descriptors for FieldTag, with
 * tags 1 through 5, each using the default number encoding.
 */
package unnamed;

    public final class SdkEventBindingRegistry implements SdkEncoder
    {
        public static final SdkEventBindingRegistry INSTANCE;

        static { 
            INSTANCE = new SdkEventBindingRegistry();
            // These registrations run once, when the class is first initialized, after INSTANCE
            // has been assigned, so any use of INSTANCE triggers them.
            ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(1, NumberEncoding.DEFAULT)));
            ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(2, NumberEncoding.DEFAULT)));
            ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(3, NumberEncoding.DEFAULT)));
            ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(4, NumberEncoding.DEFAULT)));
            ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(5, NumberEncoding.DEFAULT)));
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
