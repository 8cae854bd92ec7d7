/*
 * Lists whether only Play billing, only an alternative, or a user's choice between them is
 * offered.
 */
package unnamed;

/** The in_app_purchase_android plugin's PlatformBillingChoiceMode. */
public enum PlatformBillingChoiceMode {
    PLAY_BILLING_ONLY,
    ALTERNATIVE_BILLING_ONLY,
    USER_CHOICE_BILLING
}
