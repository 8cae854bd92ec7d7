package unnamed;

import com.google.mlkit.common.sdkinternal.MLTaskExecutor;

/** ML Kit's start-up hook: makes sure the task executor (its handler thread) runs before work is scheduled. */
public final class CameraSettings {
    public static void ensureInitialized() {
        MLTaskExecutor.getInstance();
    }
}
