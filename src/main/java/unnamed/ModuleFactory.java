/*
 * Returns the same ModuleHandle on every create, so all holders built from it share one handle.
 */
package unnamed;

/** A provider that hands out the ModuleHandle it was given. */
public final class ModuleFactory implements InstanceProvider {
    public final ModuleHandle instance;

    public ModuleFactory(ModuleHandle instance) {
        this.instance = instance;
    }

    @Override
    public ModuleHandle create() {
        return instance;
    }
}
