package unnamed;

import android.os.IInterface;

/** AndroidX core's INotificationSideChannel binder interface; no members are used. */
public interface RemoteServiceProxy extends IInterface {
}
