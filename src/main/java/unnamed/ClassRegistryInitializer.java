/*
 * A static initializer registers three field descriptors, numbered 1, 2 and 3 and using default
 * number encoding, for FieldTag with ProtoRegistry when the class loads.
 */
package unnamed;

public final class ClassRegistryInitializer implements SdkEncoder {
	public static final ClassRegistryInitializer INSTANCE=new ClassRegistryInitializer();

	@Override
	public final void encode(Object value,Object context){
		if(value==null){
			ValueWriter valueWriter=(ValueWriter)context;
			throw null;
		}else throw new ClassCastException();

	}

	static{
		Class<FieldTag> eventClass=FieldTag.class;
		NumberEncoding policy=NumberEncoding.DEFAULT;
		ProtoFieldSpec desc_field1=new ProtoFieldSpec(1,policy);
		ProtoRegistry.register(ProtoRegistry.describeField(eventClass,desc_field1));
		Class<FieldTag> eventClass2=FieldTag.class;
		NumberEncoding policy2=NumberEncoding.DEFAULT;
		ProtoFieldSpec desc_field2=new ProtoFieldSpec(2,policy2);
		ProtoRegistry.register(ProtoRegistry.describeField(eventClass2,desc_field2));
		Class<FieldTag> eventClass3=FieldTag.class;
		NumberEncoding policy3=NumberEncoding.DEFAULT;
		ProtoFieldSpec desc_field3=new ProtoFieldSpec(3,policy3);
		ProtoRegistry.register(ProtoRegistry.describeField(eventClass3,desc_field3));
	}

}
