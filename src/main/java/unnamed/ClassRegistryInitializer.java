package unnamed;

public final class ClassRegistryInitializer implements SdkEncoder {
	public static final ClassRegistryInitializer INSTANCE=new ClassRegistryInitializer();

	@Override
	public final void encode(Object value,Object context){
		// encode never returns: a null value throws NullPointerException, and any other value
		// throws ClassCastException.
		if(value==null){
			ValueWriter valueWriter=(ValueWriter)context;
			throw null;
		}else throw new ClassCastException();

	}

	static{
		// Runs at class load, registering SessionEvent descriptors for field numbers 1, 2 and 3
		// with the default policy.
		Class<SessionEvent> eventClass=SessionEvent.class;
		SessionPolicy policy=SessionPolicy.DEFAULT;
		SessionDescriptor desc_field1=new SessionDescriptor(1,policy);
		ProtoRegistry.register(ProtoRegistry.describe(eventClass,desc_field1));
		Class<SessionEvent> eventClass2=SessionEvent.class;
		SessionPolicy policy2=SessionPolicy.DEFAULT;
		SessionDescriptor desc_field2=new SessionDescriptor(2,policy2);
		ProtoRegistry.register(ProtoRegistry.describe(eventClass2,desc_field2));
		Class<SessionEvent> eventClass3=SessionEvent.class;
		SessionPolicy policy3=SessionPolicy.DEFAULT;
		SessionDescriptor desc_field3=new SessionDescriptor(3,policy3);
		ProtoRegistry.register(ProtoRegistry.describe(eventClass3,desc_field3));
	}

}
