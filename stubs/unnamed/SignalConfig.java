// Stand-in for the Mobile Ads SDK's configuration of a signal source.
package unnamed;

public final class SignalConfig {
}
