/*
 * Two static helpers: a check whether the CXCP tag logs at WARN, and a throw.
 */
package unnamed;

import android.util.Log;

/** CameraX camera-pipe's log-level guard, and Media3's outlined "throw IllegalStateException(message)". */
public final class DebugLog {
    private DebugLog() {
    }

    public static boolean isWarnEnabled() {
        return Log.isLoggable("CXCP", Log.WARN);
    }

    public static void warn(String message) {
        // Despite its name, warn never logs; it always throws IllegalStateException with the
        // message.
        throw new IllegalStateException(message);
    }
}
