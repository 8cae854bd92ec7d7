package unnamed;

// Ordinal lookup table for switches over the billing mode enum
public abstract class BillingTypeMap {
   public static final int[] $SwitchMap$unnamed$vm1 = new int[PlatformBillingChoiceMode.values().length];

   static {
      try {
         $SwitchMap$unnamed$vm1[PlatformBillingChoiceMode.ALTERNATIVE_BILLING_ONLY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$vm1[PlatformBillingChoiceMode.USER_CHOICE_BILLING.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$vm1[PlatformBillingChoiceMode.PLAY_BILLING_ONLY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
