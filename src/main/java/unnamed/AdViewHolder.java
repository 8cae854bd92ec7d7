/*
 * Pairs a view with an int kind; both are fixed at construction and read directly.
 */
package unnamed;

import android.view.View;

/** The google_mobile_ads plugin's platform view; kind 0 shows an ad view as it is. */
public final class AdViewHolder implements PlatformViewHandle {
    public final int kind;
    public final View view;

    public AdViewHolder(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }
}
