/*
 * Sets the card's alpha back to 1 when invoked and returns the shared unit result.
 */
package unnamed;

import android.view.View;

import com.belnoren.relist_app.BubbleOverlayService;

/** Merged no-argument lambdas. Tag 1 ends a drag of the results card: it shows fully again. */
public final class DragReleaseAction implements Invokable {
    public final View card;
    public final BubbleOverlayService service;
    public final int tag;

    public DragReleaseAction(View card, BubbleOverlayService service, int tag) {
        this.card = card;
        this.service = service;
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        // Any tag other than 1 throws IllegalStateException with the tag in its message.
        if (tag != 1) {
            throw new IllegalStateException("Unknown action " + tag);
        }
        // Alpha 1.0 is fully opaque, which undoes any lower alpha set earlier.
        card.setAlpha(1.0f);
        return UnitResult.INSTANCE;
    }
}
