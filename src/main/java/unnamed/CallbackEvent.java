package unnamed;

import android.os.Parcelable;

/** The parcelled event that CallbackInterface.onCallback carries. */
public interface CallbackEvent extends Parcelable {
}
