/*
 * Immutable holder: the handle and its InjectorConfig are set once and only read afterwards.
 */
package unnamed;

/** What ModuleHolderFactory kind 1 builds: a module handle with its injector configuration. */
public final class InjectorHolder {
    public final ModuleHandle handle;
    public final InjectorConfig config;

    public InjectorHolder(ModuleHandle handle, InjectorConfig config) {
        this.handle = handle;
        this.config = config;
    }
}
