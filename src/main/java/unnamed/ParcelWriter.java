/*
 * Writes values in two layouts. A SafeParcelable field starts with a header int whose low 16 bits
 * are the field id; its size sits in the high 16 bits when it fits, otherwise the high bits are
 * all ones and the size follows in its own int. beginObject and finishObject must be paired: the
 * first reserves the size slot, the second fills it after the body is written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Two Play services parcel writers under one name: a Parcelable behind a presence flag, and
 * SafeParcelable's fields, each behind a header of its id and byte size.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static void write(Parcel parcel, Parcelable value) {
        if (value == null) {
            // 0 marks null and 1 an object that follows, so a reader checks this int before
            // reading anything more.
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    /** Writes a long header whose size is filled in by finishObject; returns where the body starts. */
    public static int beginObject(Parcel parcel, int id) {
        // Always the long form, since the size is unknown yet; ORing in id assumes id fits in 16
        // bits.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        // Sizes of 0xFFFF or more don't fit the 16-bit slot; size 8 with id 2 gives the single int
        // 0x00080002.
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    public static void writeString(Parcel parcel, int id, String value) {
        // A null string writes nothing, not even a header, so the field is simply absent.
        if (value != null) {
            int start = beginObject(parcel, id);
            parcel.writeString(value);
            finishObject(parcel, start);
        }
    }

    public static void finishObject(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // The size slot is the int just before start: a body from 100 to 124 writes 24 at position
        // 96, and the position returns to 124 so writing continues after the body.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
