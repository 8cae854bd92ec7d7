/*
 * Looks up the lite SDK service through the client and reads its version string, giving null when
 * any step along the way finds nothing.
 */
package unnamed;

import android.os.RemoteException;

public final class LiteSdkVersionFetcher implements InstanceProvider {

    public final AdSdkClient adSdkClient;

    public LiteSdkVersionFetcher(AdSdkClient adSdkClient) {
        this.adSdkClient = adSdkClient;
    }

    @Override
    public final String create() {
        LiteSdkService liteSdkService = (LiteSdkService) ServiceResolver.resolve(adSdkClient.create()).service;
        SdkVersionInfo sdkVersionInfo = null;
        if (liteSdkService != null) {
            // A RemoteException is swallowed, so a failed remote call also yields null.
            try {
                sdkVersionInfo = liteSdkService.getLiteSdkVersion();
            } catch (RemoteException e) {
            }
        }
        return sdkVersionInfo != null ? sdkVersionInfo.version : null;
    }
}
