// Stand-in for the Mobile Ads SDK's BaseAdView: the view of a loaded ad and the response it was loaded with.
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public class AdViewBase extends FrameLayout {
    public AdResponseDetails responseInfo;
    public boolean destroyed;

    public AdViewBase(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
        destroyed = true;
    }

    public AdResponseDetails getResponseInfo() {
        return responseInfo;
    }
}
