/*
 * Holds a singleton SdkEncoder whose class initialization registers four field descriptors on
 * FieldTag, numbered 1 to 4, all with NumberEncoding.DEFAULT.
 */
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
      // These registrations run once, when the class is first initialized, for example on first
      // access to INSTANCE.
      ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(1, NumberEncoding.DEFAULT)));
      ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(2, NumberEncoding.DEFAULT)));
      ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(3, NumberEncoding.DEFAULT)));
      ProtoRegistry.register(ProtoRegistry.describeField(FieldTag.class, new ProtoFieldSpec(4, NumberEncoding.DEFAULT)));
   }
}
