/*
 * call casts target to MlModelDownloadManager and returns the version that LibraryVersion reports
 * for its modelNamespace. A target of another type fails with ClassCastException.
 */
package unnamed;

import com.google.android.gms.common.internal.LibraryVersion;

import java.util.concurrent.Callable;

/** Merged ML Kit callable; kind 18 looks up the library version of a download logger's namespace. */
public final class InitCallable implements Callable<Object> {
    public final int kind;
    public final Object target;

    public InitCallable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() {
        return LibraryVersion.getInstance().getVersion(((MlModelDownloadManager) target).modelNamespace);
    }
}
