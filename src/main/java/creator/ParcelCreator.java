/*
 * Rebuilds one of two parcel types from the safe-parcel format; kind, fixed when the creator is
 * made, picks which type. Fields are read by id until the object's end offset. Id 1 is always the
 * string, id 2 is a second string for kind 5 and an int for any other kind, and all other ids are
 * skipped.
 */
package creator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.parcel.StringIntParcel;
import app.parcel.StringPairParcel;

/** Reads the app's safe parcels back: kind 5 is a StringPairParcel, kind 6 a StringIntParcel. */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the position where this object's data ends, which bounds
        // the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String text = null;
        String second = null;
        int count = 0;
        // Fields may arrive in any order and may be absent; an absent field leaves its null or 0
        // default.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int field = SafeParcelReader.getFieldId(header);
            if (field == 1) {
                text = SafeParcelReader.createString(parcel, header);
            } else if (field == 2 && kind == 5) {
                second = SafeParcelReader.createString(parcel, header);
            } else if (field == 2) {
                count = SafeParcelReader.readInt(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws when reading stopped anywhere but the end offset, so a malformed object is not
        // accepted quietly.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Any kind other than 5 builds a StringIntParcel, just as newArray does.
        return kind == 5 ? new StringPairParcel(text, second) : new StringIntParcel(text, count);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 5 ? new StringPairParcel[size] : new StringIntParcel[size];
    }
}
