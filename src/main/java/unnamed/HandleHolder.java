/*
 * Immutable pair of a ModuleHandle and a HandleConfig, both fixed by the constructor.
 */
package unnamed;

/** What ModuleHolderFactory kind 0 builds: a module handle with its configuration. */
public final class HandleHolder {
    public final ModuleHandle handle;
    public final HandleConfig config;

    public HandleHolder(ModuleHandle handle, HandleConfig config) {
        this.handle = handle;
        this.config = config;
    }
}
