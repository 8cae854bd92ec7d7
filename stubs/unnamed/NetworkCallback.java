// Stand-in for Play Billing's purchase broadcast receiver: no Play Store is here, so every broadcast answers unpaid (no purchase, no product).
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public final class NetworkCallback extends BroadcastReceiver {
    /** Play Billing's response code when the billing service cannot be reached. */
    public static final int BILLING_UNAVAILABLE = 3;
    public final ConnectivityMonitor monitor;
    public final boolean purchaseUpdates;

    public NetworkCallback(ConnectivityMonitor monitor, boolean purchaseUpdates) {
        this.monitor = monitor;
        this.purchaseUpdates = purchaseUpdates;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (purchaseUpdates) {
            ((ConnectivityListener) monitor.listener).onPurchasesUpdated(BILLING_UNAVAILABLE, new ArrayList());
        } else if (monitor.policy != null) {
            ((NetworkPolicy) monitor.policy).userSelectedAlternativeBilling(new ArrayList());
        }
    }
}
