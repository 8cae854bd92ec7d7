package unnamed;

public final class ModuleRegistrar implements SdkEncoder {
   public static final ModuleRegistrar INSTANCE = new ModuleRegistrar();

   @Override
   public final void accept(Object value, Object writer) {
      if (value == null) {
         ValueWriter valueWriter = (ValueWriter) writer;
         throw null;
      }
      throw new ClassCastException();
   }

   static {
      ProtoVisibility visibility = ProtoVisibility.DEFAULT;
      ProtoRegistry.build(ProtoRegistry.describe(ScanPricing.class, new ProtoFieldSpec2(1, visibility)));
      visibility = ProtoVisibility.DEFAULT;
      ProtoRegistry.build(ProtoRegistry.describe(ScanPricing.class, new ProtoFieldSpec2(2, visibility)));
      visibility = ProtoVisibility.DEFAULT;
      ProtoRegistry.build(ProtoRegistry.describe(ScanPricing.class, new ProtoFieldSpec2(3, visibility)));
      visibility = ProtoVisibility.DEFAULT;
      ProtoRegistry.build(ProtoRegistry.describe(ScanPricing.class, new ProtoFieldSpec2(4, visibility)));
   }
}
