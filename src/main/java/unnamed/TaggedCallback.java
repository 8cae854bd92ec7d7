/*
 * One Transformer class serves several lambdas: tag picks the body and decides what captured must
 * be.
 */
package unnamed;

import com.belnoren.relist_app.BubbleOverlayService;

import java.util.Map;

/**
 * Merged one-argument lambdas. Tag 1 writes one bubble result as a line of feedback ("id. title ·
 * £price"); tag 6 answers the screen-record start: null once recording runs, else the failure message.
 */
public final class TaggedCallback implements Transformer {
    public final int tag;
    public final Object captured;

    public TaggedCallback(int tag, Object captured) {
        this.tag = tag;
        this.captured = captured;
    }

    @Override
    public Object invoke(Object value) {
        switch (tag) {
            case 1:
                // Here captured must be the BubbleOverlayService. A title that is not a String
                // becomes "Unidentified", and a null price drops the " · " part, giving for
                // example "3. Lamp · £12" or "3. Lamp".
                Map item = (Map) value;
                Object title = item.get("title");
                String price = BubbleOverlayService.formatPrice(BubbleOverlayService.getAveragePrice((BubbleOverlayService) captured, item));
                return BubbleOverlayService.itemKey(item) + ". " + (title instanceof String ? title : "Unidentified") + (price != null ? " · " + price : "");
            case 6:
                // For tag 6, captured is a RestorationChannel; a null value means success, and
                // anything else must be the String message.
                RestorationChannel result = (RestorationChannel) captured;
                if (value == null) {
                    result.restoreValue(Boolean.TRUE);
                } else {
                    result.sendData("RECORD_FAILED", (String) value, null);
                }
                return UnitResult.INSTANCE;
            default:
                // Any tag other than 1 or 6 fails here, since no other body exists.
                throw new IllegalStateException("Unknown callback " + tag);
        }
    }
}
