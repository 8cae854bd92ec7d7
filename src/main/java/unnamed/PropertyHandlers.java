package unnamed;

/** A configuration part that CropMapper's primary item is built from. */
public final class PropertyHandlers {
}
