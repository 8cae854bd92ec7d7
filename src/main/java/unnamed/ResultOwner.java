/*
 * dispatcher and cacheKey are fixed when the object is created; result is the one mutable field
 * and is null until assigned.
 */
package unnamed;

/** A google_mobile_ads plugin ad loaded through a weak load callback: its manager, its id and the loaded ad. */
public class ResultOwner {
    public final AdLoadListener dispatcher;
    public final int cacheKey;
    public ResultHolder result;

    public ResultOwner(AdLoadListener dispatcher, int cacheKey) {
        this.dispatcher = dispatcher;
        this.cacheKey = cacheKey;
    }
}
