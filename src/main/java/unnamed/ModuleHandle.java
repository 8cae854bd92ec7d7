package unnamed;

/** The module handle that ModuleHolderFactory hands to its holders. */
public final class ModuleHandle {
}
