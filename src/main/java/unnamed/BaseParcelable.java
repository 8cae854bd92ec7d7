/*
 * Parcelable base whose describeContents reports no special contents such as file descriptors.
 */
package unnamed;

import android.os.Parcelable;

/** Play services' AbstractSafeParcelable. */
public abstract class BaseParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
