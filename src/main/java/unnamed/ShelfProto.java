package unnamed;

public final class ShelfProto extends GeneratedMessage {
   private int bitField;
   private long timestampMillis;
   private HeaderMessage header;
   private RepeatedField entries;
   private PayloadMessage payload;
   private static final ShelfProto defaultInstance;
   private byte memoizedInitialized;

   public ShelfProto() {
      this.memoizedInitialized = 2;
      this.entries = ProtoArrayList.EMPTY;
   }

   @Override
   public final Object dispatchMethod(int method, MessageBase arg) {
      switch (method - 1) {
      case 0:
         return this.memoizedInitialized;
      case 2:
         Object[] fields = new Object[]{"", "", "", "", EntryMessage.class, ""};
         return new MessageLayout(defaultInstance, "", fields);
      case 3:
         return new ShelfProto();
      case 4:
         return new MessageBuilder(defaultInstance);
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
      MessageBase.registerDefaultInstance(ShelfProto.class, instance);
   }
}
