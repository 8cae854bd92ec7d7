/*
 * Returns the same Context instance from every create() call and never builds a new one.
 */
package unnamed;

import android.content.Context;

/** A provider that hands out the Context it was given. */
public final class ContextProvider implements InstanceProvider {
    public final Context instance;

    public ContextProvider(Context instance) {
        this.instance = instance;
    }

    @Override
    public Context create() {
        return instance;
    }
}
