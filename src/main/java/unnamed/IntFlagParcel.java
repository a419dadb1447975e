/*
 * A saved view state with an int value (TypedParcelCreator kind 10). The Parcel constructor reads
 * the state it wraps; the creator then reads the value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class IntFlagParcel extends View.BaseSavedState {
    public int value;

    public IntFlagParcel(Parcelable superState) {
        super(superState);
    }

    public IntFlagParcel(Parcel parcel) {
        super(parcel);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(value);
    }
}
