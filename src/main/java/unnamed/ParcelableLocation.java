/*
 * A parcelable location entry (TypedParcelCreator kind 2); it holds nothing of its own.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableLocation implements Parcelable {
    public static final Parcelable.Creator<ParcelableLocation> CREATOR = new TypedParcelCreator(2);

    public ParcelableLocation(Parcel parcel) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
    }
}
