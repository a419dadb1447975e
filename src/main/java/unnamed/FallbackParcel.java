/*
 * The parcelable TypedParcelCreator makes for a kind outside 0 to 11; it holds nothing of its own.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FallbackParcel implements Parcelable {
    public FallbackParcel(Parcel parcel) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
    }
}
