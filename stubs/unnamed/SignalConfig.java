// Stand-in for the Mobile Ads SDK's the signal source's configuration.
package unnamed;

public final class SignalConfig {
}
