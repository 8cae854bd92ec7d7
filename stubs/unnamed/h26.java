// Stand-in for the Mobile Ads SDK's debug log: messages go to the Android log under "Ads".
package unnamed;

import android.util.Log;

public final class h26 {
    public static void a(String message) {
        Log.d("Ads", message);
    }
}
