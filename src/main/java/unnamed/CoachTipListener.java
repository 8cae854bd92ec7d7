/*
 * Click handler that, for tag 2, detaches the tip view from the card layout it was built with.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Merged click listeners. Tag 2 removes a coach tip from its card. */
public final class CoachTipListener implements View.OnClickListener {
    public final LinearLayout card;
    public final TextView tip;
    public final int tag;

    public CoachTipListener(LinearLayout card, TextView tip, int tag) {
        this.card = card;
        this.tip = tip;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        // Every other tag throws, so only instances with tag 2 should be attached to a view.
        if (tag != 2) {
            throw new IllegalStateException("Unknown listener " + tag);
        }
        card.removeView(tip);
    }
}
