// Stand-in for the Mobile Ads SDK's adapter signal: the adapters' signals as JSON, extras for the request, and the response ids.
package unnamed;

import android.os.Bundle;

public final class SignalResult {
    public final String json;
    public final Bundle extras;
    public final String responseIds;

    public SignalResult(String json, Bundle extras, String responseIds) {
        this.json = json;
        this.extras = extras;
        this.responseIds = responseIds;
    }
}
