// Stand-in for the Mobile Ads SDK's ad-event listener, called as the ad service reports events.
package unnamed;

public interface AdEventCallbacks {
    void onAdClicked();

    void onAdImpression();

    void onAdLoaded();

    void onAdClosed();

    void onAdOpened();

    void onAdFailed(AdError error, String adUnitId, String reason);
}
