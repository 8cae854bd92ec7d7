// Stand-in for the Mobile Ads SDK's AdView (a banner).
package unnamed;

import android.content.Context;

public final class BannerAdView extends AdViewBase {
    public BannerAdView(Context context) {
        super(context);
    }
}
