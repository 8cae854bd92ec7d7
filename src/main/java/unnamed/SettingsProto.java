/*
 * A generated message with three byte-valued fields, serving its operations through dynamicMethod,
 * which dispatches on the ordinal of the requested MethodToInvoke. One default instance is built
 * and registered when the class initializes, and the parser is created lazily from that instance.
 */
package unnamed;

public final class SettingsProto extends GeneratedMessageBase {
   private int bitField;
   private ByteData primaryValue;
   private ByteData secondaryValue;
   private ByteData tertiaryValue;
   private static final SettingsProto defaultInstance;
   private static volatile MessageParser parser;

   @Override
   public final Object dynamicMethod(MethodToInvoke method, GeneratedMessageBase arg) {
      int ordinal = method.ordinal();
      if (ordinal == 0) {
         return (byte) 1;
      }

      if (ordinal == 2) {
         Object[] fields = new Object[]{"", "", "", ""};
         return new RawSchemaInfo(defaultInstance, "", fields);
      }

      if (ordinal == 3) {
         return new SettingsProto();
      }

      if (ordinal == 4) {
         return new WrapperAdapter(defaultInstance);
      }

      if (ordinal == 5) {
         return defaultInstance;
      }

      if (ordinal != 6) {
         throw null;
      }

      // Double-checked locking on the volatile field: the second read inside the lock keeps two
      // racing threads from installing different parsers.
      MessageParser result = parser;
      if (result == null) {
         synchronized (SettingsProto.class) {
            result = parser;
            if (result == null) {
               result = new DefaultInstanceParser(defaultInstance);
               parser = result;
            }
         }
      }

      return result;
   }

   static {
      SettingsProto instance = new SettingsProto();
      defaultInstance = instance;
      GeneratedMessageBase.registerDefaultInstance(SettingsProto.class, instance);
   }

   public SettingsProto() {
      // All three values start as the shared ByteData.EMPTY rather than null.
      ByteData empty = ByteData.EMPTY;
      this.primaryValue = empty;
      this.secondaryValue = empty;
      this.tertiaryValue = empty;
   }
}
