package unnamed;

// Ordinal lookup table for switches over the billing mode enum
public abstract class BillingTypeMap {
   public static final int[] $SwitchMap$unnamed$vm1 = new int[vm1.values().length];

   static {
      try {
         $SwitchMap$unnamed$vm1[vm1.ALTERNATIVE_BILLING_ONLY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$vm1[vm1.USER_CHOICE_BILLING.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$vm1[vm1.PLAY_BILLING_ONLY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
