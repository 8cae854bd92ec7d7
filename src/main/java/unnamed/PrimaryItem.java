/*
 * Holds the two PropertyHandlers and the SourceRegistry given at construction; all three
 * references are final, so an item's parts never change after it is made.
 */
package unnamed;

/** CropMapper's primary item: made from the mapper's handlers and source on first use. */
public final class PrimaryItem {
    public final PropertyHandlers primaryHandlers;
    public final SourceRegistry source;
    public final PropertyHandlers secondaryHandlers;

    public PrimaryItem(PropertyHandlers primaryHandlers, SourceRegistry source, PropertyHandlers secondaryHandlers) {
        this.primaryHandlers = primaryHandlers;
        this.source = source;
        this.secondaryHandlers = secondaryHandlers;
    }
}
