/*
 * Immutable Parcelable holding a version code, an integer code, a message and a status;
 * writeToParcel serialises them as tagged fields through ParcelWriter, and CREATOR is the
 * Parcelable factory for this type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelPayload extends BaseParcelable {
    public static final Parcelable.Creator<ParcelPayload> CREATOR = new PayloadCreator(3);
    public final int versionCode;
    public final int code;
    public final String message;
    public final int status;

    public ParcelPayload(String message, int versionCode, int code, int status) {
        this.versionCode = versionCode;
        this.code = code;
        this.message = message;
        this.status = status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields go out under ids 1 (code), 2 (message), 3 (status) and 1000 (versionCode), each
        // int after a header carrying its id and 4; the value returned by beginObject must be
        // handed to finishObject to close the object.
        int n = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeString(parcel, 2, this.message);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.status);
        ParcelWriter.writeHeader(parcel, 1000, 4);
        parcel.writeInt(this.versionCode);
        ParcelWriter.finishObject(parcel, n);
    }
}
