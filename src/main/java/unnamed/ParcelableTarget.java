/*
 * A parcelable target (TypedParcelCreator kind 5); it holds nothing of its own.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableTarget implements Parcelable {
    public ParcelableTarget(Parcel parcel) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
    }
}
