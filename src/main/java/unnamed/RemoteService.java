/*
 * The call returns nothing; the answer arrives later on the callback binder passed with it.
 */
package unnamed;

import android.os.Bundle;

/** A Play services binder interface whose reply comes back through a callback binder. */
public interface RemoteService {
    void sendBundleWithCallback(String first, String second, String third, Bundle bundle, ResultCallback callback);
}
