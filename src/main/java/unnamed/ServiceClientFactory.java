package unnamed;

import android.content.Context;

public final class ServiceClientFactory implements LiteSdkVersionSource {
    public final InstanceProvider contextProvider;
    public final InstanceProvider idProvider;
    public final InstanceProvider configProvider;

    public ServiceClientFactory(AdSdkClient contextSource, ClientConfigSource configSource, LiteSdkVersionFetcher versionFetcher) {
        this.contextProvider = contextSource;
        this.configProvider = configSource;
        this.idProvider = versionFetcher;
    }

    @Override
    public final ServiceClient create() {
        PageSettings pageSettings = PageSettingsDefaults.INSTANCE;
        NullChecks.checkNotNull(pageSettings);
        Context context = ((AdSdkClient) this.contextProvider).getContext();
        ClientOptions options = ((ClientConfigSource) this.configProvider).getConfig();
        String liteSdkVersion = ((LiteSdkVersionFetcher) this.idProvider).getLiteSdkVersion();
        return new ServiceClient(pageSettings, context, options, liteSdkVersion, 7);
    }
}
