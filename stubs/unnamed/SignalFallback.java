// Stand-in for the Mobile Ads SDK's merged fallback; kind 3 turns an adapter's failed signal into an entry naming the adapter and the failure.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignalFallback implements Transformer {
    public final String adapterName;
    public final int kind;

    public SignalFallback(String adapterName, int kind) {
        this.adapterName = adapterName;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object failure) {
        try {
            return new JSONObject().put("name", adapterName).put("error", String.valueOf(failure));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
