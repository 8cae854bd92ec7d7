// Stand-in for the Mobile Ads SDK's request-signal source: each source has an id and produces its signal asynchronously.
package unnamed;

public interface SignalSource {
    PendingResult produceSignal();

    int getSignalId();
}
