/*
 * call forwards to the manager's getMlSdkInstanceId and returns its value unchanged. kind is
 * stored but not read, so every instance makes that same read.
 */
package unnamed;

import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import java.util.concurrent.Callable;

/** Merged ML Kit callable on SharedPrefManager; kind 2 reads the ML SDK instance id. */
public final class SharedPrefCallable implements Callable<Object> {
    public final SharedPrefManager manager;
    public final int kind;

    public SharedPrefCallable(SharedPrefManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return manager.getMlSdkInstanceId();
    }
}
