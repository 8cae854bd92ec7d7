package unnamed;

/** The module handle that ServiceFactory2 hands to its holders. */
public final class ModuleHandle {
}
