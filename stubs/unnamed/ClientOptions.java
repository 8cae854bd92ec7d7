// Stand-in for the Mobile Ads SDK's client options.
package unnamed;

public final class ClientOptions {
}
