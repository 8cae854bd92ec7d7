/*
 * Holds three support flags copied once from an OffloadAttributesBuilder, so the result stays
 * fixed even if the builder changes afterwards.
 */
package unnamed;

/** Media3's AudioOffloadSupport: whether a format can be offloaded, and gapless and speed change with it. */
public final class OffloadAttributes {
    public final boolean primaryFormatSupported;
    public final boolean secondaryOffloadSupported;
    public final boolean tertiaryOffloadSupported;

    public OffloadAttributes(OffloadAttributesBuilder builder) {
        this.primaryFormatSupported = builder.primaryFormatSupported;
        this.secondaryOffloadSupported = builder.secondaryOffloadSupported;
        this.tertiaryOffloadSupported = builder.tertiaryOffloadSupported;
    }
}
