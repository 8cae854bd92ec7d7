// Stand-in for Play Billing's UserChoiceBillingListener.
package unnamed;

import java.util.List;

public interface NetworkPolicy {
    void userSelectedAlternativeBilling(List products);
}
