/*
 * Bundles a Context, a HashSet and a ModuleHandle, all fixed at construction and shared by
 * reference.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;

/** What ModuleHolderFactory kind 2 builds: a context, a set of its own and a module handle. */
public final class ContextHolder {
    public final Context context;
    public final HashSet entries;
    public final ModuleHandle handle;

    public ContextHolder(Context context, HashSet entries, ModuleHandle handle) {
        this.context = context;
        this.entries = entries;
        this.handle = handle;
    }
}
