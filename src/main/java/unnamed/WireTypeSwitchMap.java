/*
 * Maps each MethodToInvoke constant's ordinal to a fixed case number from 1 to 7, so the numbers
 * follow constant names and do not change if the enum is reordered. Each store sits in a
 * NoSuchFieldError catch: if a constant is missing at run time, its slot stays 0 instead of class
 * initialization failing.
 */
package unnamed;

public abstract class WireTypeSwitchMap {
   public static final int[] $SwitchMap$unnamed$InvocationKind = new int[MethodToInvoke.values().length];

   static {
      try {
         $SwitchMap$unnamed$InvocationKind[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$InvocationKind[MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$InvocationKind[MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$InvocationKind[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$InvocationKind[MethodToInvoke.GET_PARSER.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$InvocationKind[MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$InvocationKind[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
      } catch (NoSuchFieldError ignored) {}
   }
}
