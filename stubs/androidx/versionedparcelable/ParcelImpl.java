/*
 * Stand-in for androidx.versionedparcelable.ParcelImpl, whose Parcel constructor is protected in
 * the served library: a parcelable that holds nothing of its own.
 */
package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelImpl implements Parcelable {
    public ParcelImpl(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
