// Stand-in for the Mobile Ads SDK's response-info binder interface, answered by the ad service.
package unnamed;

import android.os.RemoteException;

public interface AdResponseSource {
    String getResponseId() throws RemoteException;

    String getMediationAdapterClassName() throws RemoteException;
}
