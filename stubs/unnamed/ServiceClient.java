// Stand-in for the Mobile Ads SDK's service client: what it is built with, for the ad service it would talk to.
package unnamed;

import android.content.Context;

public final class ServiceClient {
    public final PageSettings pageSettings;
    public final Context context;
    public final ClientOptions options;
    public final String liteSdkVersion;
    public final int kind;

    public ServiceClient(PageSettings pageSettings, Context context, ClientOptions options, String liteSdkVersion, int kind) {
        this.pageSettings = pageSettings;
        this.context = context;
        this.options = options;
        this.liteSdkVersion = liteSdkVersion;
        this.kind = kind;
    }
}
