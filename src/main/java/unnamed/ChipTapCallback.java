/*
 * Looks up the view registered for a tapped item in cards. Only while the tilesVisible flag is
 * set, it smooth-scrolls the ScrollView so that the row holding that card reaches the top.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;

import java.util.Map;

/** Merged one-argument lambdas. Tag 0 scrolls the results list to the row of the tapped item while the tiles show. */
public final class ChipTapCallback implements Transformer {
    public final int tag;
    public final Map cards;
    public final ActionFlag tilesVisible;
    public final ScrollView scrollView;

    public ChipTapCallback(int tag, Map cards, ActionFlag tilesVisible, ScrollView scrollView) {
        this.tag = tag;
        this.cards = cards;
        this.tilesVisible = tilesVisible;
        this.scrollView = scrollView;
    }

    @Override
    public Object invoke(Object item) {
        // Any other tag throws at once, so a wrongly tagged instance fails on its first use.
        if (tag != 0) {
            throw new IllegalStateException("Unknown callback " + tag);
        }
        View card = (View) cards.get(item);
        if (tilesVisible.value && card != null && card.getParent() instanceof View) {
            // Scrolls to the parent's top, since a view's own top is measured from its parent row.
            scrollView.smoothScrollTo(0, ((View) card.getParent()).getTop());
        }
        return UnitResult.INSTANCE;
    }
}
