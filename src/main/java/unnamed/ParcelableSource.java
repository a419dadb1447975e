/*
 * A parcelable source (TypedParcelCreator kind 4); it holds nothing of its own.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSource implements Parcelable {
    public ParcelableSource(Parcel parcel) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
    }
}
