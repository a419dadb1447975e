/*
 * An aggregate record (TypedParcelCreator kind 7): string lists, locations, a count, a label,
 * segments and entries.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class CompositeParcel implements Parcelable {
    public List<String> firstStrings;
    public List<String> secondStrings;
    public ParcelableLocation[] locations;
    public int count;
    public String label;
    public List<String> extraStrings;
    public List<ParcelableSegment> segments;
    public List<StringIntParcel> entries;

    @Override
    public final int describeContents() {
        return 0;
    }

    /** In the order TypedParcelCreator reads them. */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(firstStrings);
        dest.writeStringList(secondStrings);
        dest.writeTypedArray(locations, flags);
        dest.writeInt(count);
        dest.writeString(label);
        dest.writeStringList(extraStrings);
        dest.writeTypedList(segments);
        dest.writeTypedList(entries);
    }
}
