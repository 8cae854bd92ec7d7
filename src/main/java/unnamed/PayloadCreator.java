/*
 * Rebuilds a ParcelPayload from SafeParcelable data: the object header gives where the object
 * ends, then field headers are walked until that point, keeping the four known ids and passing
 * over others. Each field is left by jumping to its computed end, so unread bytes cannot throw the
 * walk off.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Merged SafeParcelable creator; kind 3 reads a ParcelPayload back field by field (1 code, 2 message, 3 status, 1000 version). */
public final class PayloadCreator implements Parcelable.Creator<ParcelPayload> {
    public final int kind;

    public PayloadCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public ParcelPayload createFromParcel(Parcel parcel) {
        // The first int is the object's own header; fields that never appear keep their defaults
        // of null and 0.
        int end = fieldEnd(parcel, parcel.readInt());
        String message = null;
        int versionCode = 0;
        int code = 0;
        int status = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldEnd = fieldEnd(parcel, header);
            // The low 16 bits of a header are the field id: header 0x00040002 is field 2 with an
            // inline size of 4.
            switch (header & 0xFFFF) {
                case 1:
                    code = parcel.readInt();
                    break;
                case 2:
                    message = parcel.readString();
                    break;
                case 3:
                    status = parcel.readInt();
                    break;
                case 1000:
                    versionCode = parcel.readInt();
                    break;
                default:
                    break;
            }
            // Jumping to fieldEnd passes over unknown ids and any bytes a known field left unread.
            parcel.setDataPosition(fieldEnd);
        }
        return new ParcelPayload(message, versionCode, code, status);
    }

    /** Reads the size that follows a header (inline or in the next int) and returns where that field ends. */
    private static int fieldEnd(Parcel parcel, int header) {
        // All-ones high bits mean a long header whose size is in the next int; otherwise the size
        // is the high 16 bits, e.g. 0x00040001 gives 4, and the unsigned shift keeps it
        // non-negative.
        int size = (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
        return parcel.dataPosition() + size;
    }

    @Override
    public ParcelPayload[] newArray(int size) {
        return new ParcelPayload[size];
    }
}
