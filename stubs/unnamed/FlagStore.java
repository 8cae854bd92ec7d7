// Stand-in for the Mobile Ads SDK's flag values, which the ad service would update; here each flag keeps its default.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlagStore {
    public static final FlagStore INSTANCE = new FlagStore();
    public final Map<FlagKey, Object> values = new ConcurrentHashMap<>();
}
