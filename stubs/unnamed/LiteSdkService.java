// Stand-in for the ads module's binder service in Play services: reports the installed Play services version.
package unnamed;

import android.os.RemoteException;

public final class LiteSdkService {
    public final String installedVersion;

    public LiteSdkService(String installedVersion) {
        this.installedVersion = installedVersion;
    }

    public SdkVersionInfo getLiteSdkVersion() throws RemoteException {
        return installedVersion == null ? null : new SdkVersionInfo(installedVersion);
    }
}
