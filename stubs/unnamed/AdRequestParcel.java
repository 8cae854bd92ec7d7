// Stand-in for the Mobile Ads SDK's ad-request parcel: the ad format and the extras for each mediation adapter.
package unnamed;

import android.os.Bundle;

public final class AdRequestParcel {
    public final AdFormat format;
    public final Bundle adapterExtras;

    public AdRequestParcel(AdFormat format, Bundle adapterExtras) {
        this.format = format;
        this.adapterExtras = adapterExtras;
    }
}
