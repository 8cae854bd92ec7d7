// Stand-in for the Mobile Ads SDK's collection of one mediation adapter's signal: no adapter SDK is bundled here, so each collection fails.
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.Callable;

public final class AdapterSignalCallable implements Callable<Object> {
    public final AdapterSignalSource source;
    public final String adapterName;
    public final List configs;
    public final Bundle extras;
    public final boolean enabled;
    public final boolean required;

    public AdapterSignalCallable(AdapterSignalSource source, String adapterName, List configs, Bundle extras, boolean enabled, boolean required) {
        this.source = source;
        this.adapterName = adapterName;
        this.configs = configs;
        this.extras = extras;
        this.enabled = enabled;
        this.required = required;
    }

    @Override
    public Object call() throws ClassNotFoundException {
        throw new ClassNotFoundException("No mediation adapter is bundled: " + adapterName);
    }
}
