package unnamed;

public final class ModuleRegistrar implements SdkEncoder {
   public static final ModuleRegistrar INSTANCE = new ModuleRegistrar();

   @Override
   public final void encode(Object value, Object writer) {
      if (value == null) {
         ValueWriter valueWriter = (ValueWriter) writer;
         throw null;
      }
      throw new ClassCastException();
   }

   static {
      NumberEncoding visibility = NumberEncoding.DEFAULT;
      ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(1, visibility)));
      visibility = NumberEncoding.DEFAULT;
      ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(2, visibility)));
      visibility = NumberEncoding.DEFAULT;
      ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(3, visibility)));
      visibility = NumberEncoding.DEFAULT;
      ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(4, visibility)));
   }
}
