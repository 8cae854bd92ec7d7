/*
 * Counts ad impressions. When the owner has impressions enabled, each impression callback adds one
 * to the shared counter; clicks, loads, opens, closes and failures are ignored.
 */
package unnamed;

public final class AdEventListener implements AdEventCallbacks {
    public final AdListenerWrapper listener;
    public final AdOwner owner;

    public AdEventListener(AdOwner owner, AdListenerWrapper listenerWrapper) {
        this.owner = owner;
        this.listener = listenerWrapper;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdImpression() {
        if (this.owner.impressionsEnabled) {
            AdListenerWrapper listenerWrapper = this.listener;
            // The increment runs under the wrapper's lock and then the counter's lock, so it
            // cannot interleave with other code synchronizing on either object.
            synchronized (listenerWrapper.lock) {
                AdCounter adCounter = listenerWrapper.counter;
                synchronized (adCounter.lock) {
                    adCounter.impressions++;
                }
            }
        }
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdOpened() {
    }

    @Override
    public final void onAdFailed(AdError errorType, String str, String str2) {
    }
}
