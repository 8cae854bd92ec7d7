/*
 * A generated message whose dynamicMethod switches on method minus 1, returning the memoized
 * initialization byte, schema info, a new instance, an ArrayWrapper builder over the default
 * instance, or the default instance; every other value stores an initialization flag and returns
 * null.
 */
package unnamed;

public final class ShelfProto extends GeneratedMessageBase {
   private int bitField;
   private long timestampMillis;
   private HeaderMessage header;
   private MutableProtoList entries;
   private PayloadMessage payload;
   private static final ShelfProto defaultInstance;
   private byte memoizedInitialized;

   public ShelfProto() {
      // 2 is the starting value, distinct from the 0 and 1 that the default branch stores.
      this.memoizedInitialized = 2;
      this.entries = ObjectArrayList.EMPTY_LIST;
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessageBase arg) {
      switch (method - 1) {
      case 0:
         return this.memoizedInitialized;
      case 2:
         Object[] fields = new Object[]{"", "", "", "", EntryMessage.class, ""};
         return new RawSchemaInfo(defaultInstance, "", fields);
      case 3:
         return new ShelfProto();
      case 4:
         return new ArrayWrapper(defaultInstance);
      case 5:
         return defaultInstance;
      default:
         this.memoizedInitialized = (byte) (arg == null ? 0 : 1);
         return null;
      }
   }

   static {
      ShelfProto instance = new ShelfProto();
      defaultInstance = instance;
      GeneratedMessageBase.registerDefaultInstance(ShelfProto.class, instance);
   }
}
