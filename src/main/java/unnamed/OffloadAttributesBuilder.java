/*
 * Collects three offload support flags and turns them into an OffloadAttributes. Primary support
 * starts as true and the other two start as false.
 */
package unnamed;

public final class OffloadAttributesBuilder {
    public boolean primaryFormatSupported;
    public boolean secondaryOffloadSupported;
    public boolean tertiaryOffloadSupported;

    public OffloadAttributesBuilder() {
        this.primaryFormatSupported = true;
        this.secondaryOffloadSupported = false;
        this.tertiaryOffloadSupported = false;
    }

    public OffloadAttributes build() {
        // The secondary and tertiary flags need primary support; DebugLog.warn throws otherwise.
        if (!this.primaryFormatSupported && (this.secondaryOffloadSupported || this.tertiaryOffloadSupported)) {
            DebugLog.warn("Secondary offload attribute fields are true but primary isFormatSupported is false");
            return null;
        }
        return new OffloadAttributes(this);
    }

    /**
     * Unlike the no-argument constructor, this one leaves all three flags false,
     * primaryFormatSupported included.
     */
    public OffloadAttributesBuilder(int unused) {}
}
