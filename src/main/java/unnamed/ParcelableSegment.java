/*
 * A parcelable segment entry (TypedParcelCreator kind 3); it holds nothing of its own.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSegment implements Parcelable {
    public static final Parcelable.Creator<ParcelableSegment> CREATOR = new TypedParcelCreator(3);

    public ParcelableSegment(Parcel parcel) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
    }
}
