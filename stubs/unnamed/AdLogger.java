// Stand-in for the Mobile Ads SDK's logger: messages go to the Android log under "Ads".
package unnamed;

import android.util.Log;

public final class AdLogger {
    public static void log(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
