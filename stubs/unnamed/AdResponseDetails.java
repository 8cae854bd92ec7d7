// Stand-in for the Mobile Ads SDK's ResponseInfo: the ad service's answer to one ad request.
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class AdResponseDetails {
    public final AdResponseSource delegate;
    public final ArrayList adapterResponses;
    public final NotificationPayload loadedAdapterResponse;
    public final Bundle extras;

    public AdResponseDetails(AdResponseSource delegate, ArrayList adapterResponses, NotificationPayload loadedAdapterResponse, Bundle extras) {
        this.delegate = delegate;
        this.adapterResponses = adapterResponses;
        this.loadedAdapterResponse = loadedAdapterResponse;
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }
}
