// Stand-in for Play Billing's PurchasesUpdatedListener.
package unnamed;

import java.util.List;

public interface ConnectivityListener {
    void onPurchasesUpdated(int responseCode, List purchases);
}
