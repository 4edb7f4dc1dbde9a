/*
 * Writes safe-parcel objects by handing begin, string and finish to the Play services writer,
 * while field headers are written here. A caller opens with beginObjectHeader, writes its fields,
 * then passes the returned start to finishObjectHeader.
 */
package safeparcel;

import android.os.Parcel;

/** Play services' safe-parcel writer, with the field header it keeps private. */
public final class SafeParcelWriter {
    private SafeParcelWriter() {
    }

    public static int beginObjectHeader(int header, Parcel parcel) {
        // Returns the position that finishObjectHeader needs later.
        return com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        // The false argument means a null value writes nothing for the field.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, id, value, false);
    }

    /** A field's id and byte size, in one int when the size fits in 16 bits. */
    public static void writeHeader(Parcel parcel, int id, int size) {
        // Sizes of 0xFFFF and up take the long form: 0xFFFF in the upper half as a marker, then
        // the size in its own int; for example, id 3 with size 0x10000 writes 0xFFFF0003 and then
        // 0x10000.
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            // In the short form, size 8 for id 2 gives 8 << 16 | 2 = 0x00080002.
            parcel.writeInt(size << 16 | id);
        }
    }

    public static void finishObjectHeader(int start, Parcel parcel) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
