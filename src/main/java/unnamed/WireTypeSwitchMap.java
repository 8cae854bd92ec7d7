package unnamed;

public abstract class WireTypeSwitchMap {
   public static final int[] $SwitchMap$unnamed$InvocationKind = new int[InvocationKind.values().length];

   static {
      try {
         $SwitchMap$unnamed$InvocationKind[InvocationKind.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$InvocationKind[InvocationKind.NEW_BUILDER.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$InvocationKind[InvocationKind.BUILD_MESSAGE_INFO.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$InvocationKind[InvocationKind.GET_DEFAULT_INSTANCE.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$InvocationKind[InvocationKind.GET_PARSER.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$InvocationKind[InvocationKind.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$InvocationKind[InvocationKind.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
      } catch (NoSuchFieldError ignored) {}
   }
}
