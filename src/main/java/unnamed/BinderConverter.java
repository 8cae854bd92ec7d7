/*
 * Converts an IBinder into an interface object, which it returns as Object.
 */
package unnamed;

import android.os.IBinder;

public interface BinderConverter {

	Object asInterface(IBinder binder);
}
