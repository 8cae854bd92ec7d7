// Stand-in for the Mobile Ads SDK's timing of gathered signals.
package unnamed;

public final class SignalMetrics {
}
