// Stand-in for the Mobile Ads SDK's reporter of gathered signals.
package unnamed;

public final class SignalReporter {
}
