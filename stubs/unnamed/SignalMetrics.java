// Stand-in for the Mobile Ads SDK's the timing of gathered signals.
package unnamed;

public final class SignalMetrics {
}
