/*
 * Mutable holder of an enabled flag, SKU details and an id, with a copy constructor that copies
 * them field by field.
 */
package unnamed;

public final class Options {
    public boolean enabled;
    public SkuInfo skuDetails;
    public String id;

    /**
     * The copy shares the same SkuInfo object with its source rather than duplicating it.
     */
    public Options(Options options) {
        this.enabled = options.enabled;
        this.skuDetails = options.skuDetails;
        this.id = options.id;
    }

    public Options() {
    }
}
