/*
 * Maps each PlatformBillingChoiceMode ordinal to a fixed case number from 1 to 3, so a switch can
 * branch on constants that stay stable if the enum order changes. Slots not assigned stay 0.
 */
package unnamed;

// Ordinal lookup table for switches over the billing mode enum
public abstract class BillingTypeMap {
   public static final int[] $SwitchMap$unnamed$PlatformBillingChoiceMode = new int[PlatformBillingChoiceMode.values().length];

   static {
      // Each assignment is guarded separately, so an enum constant absent at runtime leaves only
      // its own slot at 0 instead of failing class initialization.
      try {
         $SwitchMap$unnamed$PlatformBillingChoiceMode[PlatformBillingChoiceMode.ALTERNATIVE_BILLING_ONLY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PlatformBillingChoiceMode[PlatformBillingChoiceMode.USER_CHOICE_BILLING.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$PlatformBillingChoiceMode[PlatformBillingChoiceMode.PLAY_BILLING_ONLY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
