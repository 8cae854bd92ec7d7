// Stand-in for the Mobile Ads SDK's mediation configuration: the adapters of the app, by name.
package unnamed;

import java.util.Map;

public final class AdapterRegistry {
    public final Map adapters;

    public AdapterRegistry(Map adapters) {
        this.adapters = adapters;
    }
}
