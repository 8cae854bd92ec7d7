// Stand-in for the Mobile Ads SDK's binder session of a loaded ad: keeps the paid-event callback registered on it.
package unnamed;

import android.os.RemoteException;

public class ScopedSession {
    public RemoteCallback callback;

    public void registerCallback(RemoteCallback callback) throws RemoteException {
        this.callback = callback;
    }
}
