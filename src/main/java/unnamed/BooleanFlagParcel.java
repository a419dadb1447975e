/*
 * A saved view state with a boolean flag (TypedParcelCreator kind 1). The Parcel constructor reads
 * the state it wraps; the creator then reads the flag.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class BooleanFlagParcel extends View.BaseSavedState {
    public boolean flag;

    public BooleanFlagParcel(Parcelable superState) {
        super(superState);
    }

    public BooleanFlagParcel(Parcel parcel) {
        super(parcel);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (flag ? 1 : 0));
    }
}
