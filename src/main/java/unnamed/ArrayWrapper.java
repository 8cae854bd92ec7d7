/*
 * Wraps a generated message held by the superclass, returning it from getUnknownFieldSet and
 * cloning through copyBuilder().
 */
package unnamed;

public final class ArrayWrapper extends ProtoLiteBase implements MessageView {
   @Override
   public final GeneratedMessageBase getUnknownFieldSet() {
      return this.message;
   }

   @Override
   public final Object clone() {
      return copyBuilder();
   }

   public ArrayWrapper(GeneratedMessageBase message) {
      super(message);
   }
}
