// Stand-in for the Mobile Ads SDK's logger: errors go to the Android log under "Ads".
package unnamed;

import android.util.Log;

public final class AdLogger {
    public static void log(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
