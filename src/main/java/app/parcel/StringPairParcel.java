/*
 * Carries two strings and writes them to a Parcel as fields 1 and 2 of a headered safe-parcel
 * object.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import creator.ParcelCreator;

public final class StringPairParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new ParcelCreator(5);
    public final String first;
    public final String second;

    public StringPairParcel(String str, String str2) {
        this.first = str;
        this.second = str2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // 20293 is the safe-parcel object header id
        int headerStart = SafeParcelWriter.beginObjectHeader(20293, parcel);
        // Both fields are written between the begin and finish calls, so they fall inside the
        // object whose header is completed at the end.
        SafeParcelWriter.writeString(parcel, 1, this.first);
        SafeParcelWriter.writeString(parcel, 2, this.second);
        SafeParcelWriter.finishObjectHeader(headerStart, parcel);
    }
}
