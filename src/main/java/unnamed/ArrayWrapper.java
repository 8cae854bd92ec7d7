package unnamed;

public final class ArrayWrapper extends BuilderBase implements MessageView {
   @Override
   public final MessageInstance getUnknownFieldSet() {
      return this.message;
   }

   @Override
   public final Object clone() {
      return copyBuilder();
   }

   public ArrayWrapper(MessageInstance message) {
      super(message);
   }
}
