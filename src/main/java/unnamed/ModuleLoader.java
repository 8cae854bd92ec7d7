/*
 * Asks Dynamite for the remote version of a named module.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/** Play services' Dynamite module loader: the version of a module that Play services serves. */
public final class ModuleLoader {
    private ModuleLoader() {
    }

    /** The flag is Dynamite's staging switch, which only Play services' own loader reads. */
    public static int versionOf(Context context, String moduleId, boolean forceStaging) {
        // forceStaging is not passed on; only the context and the module id reach Dynamite.
        return DynamiteModule.getRemoteVersion(context, moduleId);
    }
}
