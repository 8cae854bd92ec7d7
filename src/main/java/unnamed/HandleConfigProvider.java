/*
 * create returns the same HandleConfig on every call rather than building a new one.
 */
package unnamed;

/** A provider that hands out a HandleConfig it was given. */
public final class HandleConfigProvider implements InstanceProvider {
    public final HandleConfig instance;

    public HandleConfigProvider(HandleConfig instance) {
        this.instance = instance;
    }

    @Override
    public HandleConfig create() {
        return instance;
    }
}
