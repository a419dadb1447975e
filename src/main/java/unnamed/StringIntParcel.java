/*
 * A string and an int (TypedParcelCreator kind 6).
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringIntParcel implements Parcelable {
    public static final Parcelable.Creator<StringIntParcel> CREATOR = new TypedParcelCreator(6);

    public String stringValue;
    public int intValue;

    @Override
    public final int describeContents() {
        // 0 declares no special contents such as file descriptors; the fields are only a String
        // and an int.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The string is written before the int, and anything reading this parcel back must take
        // them in that order.
        dest.writeString(stringValue);
        dest.writeInt(intValue);
    }
}
