// Stand-in for the Mobile Ads SDK's lookup of the ads module in Play services: found only when the Play services package is installed.
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class ServiceResolver {
    public LiteSdkService service;

    public static ServiceResolver resolve(Object context) {
        ServiceResolver resolved = new ServiceResolver();
        try {
            PackageInfo info = ((Context) context).getPackageManager().getPackageInfo("com.google.android.gms", 0);
            resolved.service = new LiteSdkService(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            resolved.service = null;
        }
        return resolved;
    }
}
