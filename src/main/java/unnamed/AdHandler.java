/*
 * Ties one banner ad view to an integer id: it reports the view's load to the listener with that
 * id and the view's response details, wraps the view for the platform on request, and releases it
 * on destroy. Each method does nothing while adView is null.
 */
package unnamed;

public final class AdHandler extends AdBase implements AdLifecycle {
    public final AdLoadListener listener;
    public BannerAdView adView;

    public AdHandler(int uniqueId, AdLoadListener adLoadCallback, String adUnitId, AdRequestConfig request, AdSizeSpec size, AdViewFactory viewFactory) {
        super(uniqueId);
        // These getClass calls throw NullPointerException on any null argument, so construction
        // fails before the listener is stored.
        adLoadCallback.getClass();
        adUnitId.getClass();
        request.getClass();
        size.getClass();
        this.listener = adLoadCallback;
    }

    @Override
    public final void destroy() {
        AdViewBase view = this.adView;
        if (view != null) {
            view.destroy();
            // Clearing the field makes a second destroy call a no-op.
            this.adView = null;
        }
    }

    @Override
    public final PlatformViewHandle toAdapter() {
        BannerAdView bannerAdView = this.adView;
        if (bannerAdView == null) {
            return null;
        }
        return new AdViewHolder(0, bannerAdView);
    }

    @Override
    public final void onAdLoaded() {
        AdViewBase view = this.adView;
        if (view != null) {
            int uniqueId = this.id;
            AdResponseDetails responseInfo = view.getResponseInfo();
            AdLoadListener listener = this.listener;
            listener.notifyAdLoaded(uniqueId, responseInfo);
        }
    }
}
