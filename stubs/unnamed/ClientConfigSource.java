// Stand-in for the Mobile Ads SDK's provider of the client options.
package unnamed;

public final class ClientConfigSource implements InstanceProvider {
    public final ClientOptions options;

    public ClientConfigSource(ClientOptions options) {
        this.options = options;
    }

    @Override
    public ClientOptions create() {
        return options;
    }
}
