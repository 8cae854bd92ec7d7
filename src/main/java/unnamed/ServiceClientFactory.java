/*
 * Builds a new ServiceClient on each create call from the default page settings, a context, client
 * options and a lite SDK version, each taken fresh from its provider.
 */
package unnamed;

import android.content.Context;

public final class ServiceClientFactory implements InstanceProvider {
    public final InstanceProvider contextProvider;
    public final InstanceProvider versionProvider;
    public final InstanceProvider configProvider;

    public ServiceClientFactory(AdSdkClient contextSource, ClientConfigSource configSource, LiteSdkVersionFetcher versionFetcher) {
        this.contextProvider = contextSource;
        this.configProvider = configSource;
        this.versionProvider = versionFetcher;
    }

    @Override
    public final ServiceClient create() {
        PageSettings pageSettings = PageSettingsDefaults.INSTANCE;
        NullChecks.checkNotNull(pageSettings);
        // The casts match the concrete types the constructor accepts, so they always succeed; the
        // three providers are called in this fixed order.
        Context context = ((AdSdkClient) this.contextProvider).create();
        ClientOptions options = ((ClientConfigSource) this.configProvider).create();
        String liteSdkVersion = ((LiteSdkVersionFetcher) this.versionProvider).create();
        return new ServiceClient(pageSettings, context, options, liteSdkVersion, 7);
    }
}
