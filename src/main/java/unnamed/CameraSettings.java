/*
 * Holds a start-up hook.
 */
package unnamed;

import com.google.mlkit.common.sdkinternal.MLTaskExecutor;

/**
 * Two library pieces under one name: camera-pipe's OutputStream.OutputType (the kind of surface an
 * output draws into), and ML Kit's start-up hook that makes sure its task executor runs before work
 * is scheduled.
 */
public final class CameraSettings {
    /**
     * Calls MLTaskExecutor.getInstance only for its effect and discards the returned instance;
     * call it before scheduling work.
     */
    public static void ensureInitialized() {
        MLTaskExecutor.getInstance();
    }
}
