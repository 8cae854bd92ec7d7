package unnamed;

/** The source that CropMapper's primary item is built on. */
public final class SourceRegistry {
}
