// Stand-in for the Mobile Ads SDK's the reporter of gathered signals.
package unnamed;

public final class SignalReporter {
}
