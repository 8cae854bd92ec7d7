// Stand-in for the Mobile Ads SDK's provider of the app context.
package unnamed;

import android.content.Context;

public final class AdSdkClient implements InstanceProvider {
    public final Context context;

    public AdSdkClient(Context context) {
        this.context = context;
    }

    @Override
    public Context create() {
        return context;
    }
}
