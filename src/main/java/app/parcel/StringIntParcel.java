/*
 * Carries a name and a count and writes them to a Parcel in a headered safe-parcel layout, with
 * the string as field 1 and the int as field 2.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import creator.ParcelCreator;

public final class StringIntParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringIntParcel> CREATOR = new ParcelCreator(6);
    public final int count;
    public final String name;

    public StringIntParcel(String str, int count) {
        this.name = str;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position must be passed to finishObjectHeader after the last field, so that
        // the header can be completed.
        int headerStart = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeString(parcel, 1, this.name);
        // Field 2 is a 4-byte int written right after its header
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.count);
        SafeParcelWriter.finishObjectHeader(headerStart, parcel);
    }
}
