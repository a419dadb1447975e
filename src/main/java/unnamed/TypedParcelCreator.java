/*
 * A single Parcelable.Creator shared by many parcelable types, chosen by the kind passed to the
 * constructor. createFromParcel and newArray must map each kind to the same type, and any kind
 * outside 0 to 11 falls back to FallbackParcel. Each branch must read fields in the exact order
 * they were written, because a misplaced read shifts every later field in the parcel.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import java.util.ArrayList;

public final class TypedParcelCreator implements Parcelable.Creator {
    public final int kind;

    public TypedParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0:
                // parcel.getClass() serves only as a null check, throwing NullPointerException for
                // a null parcel.
                parcel.getClass();
                int resultCode = parcel.readInt();
                // The result code comes first, then a presence flag: non-zero means an Intent
                // follows, and zero yields a null Intent.
                Intent data = parcel.readInt() != 0 ? Intent.CREATOR.createFromParcel(parcel) : null;
                return new IntentResult(data, resultCode);
            case 1:
                BooleanFlagParcel booleanFlagParcel = new BooleanFlagParcel(parcel);
                // The flag byte is read after the constructor has consumed its own fields from the
                // parcel.
                booleanFlagParcel.flag = parcel.readByte() != 0;
                return booleanFlagParcel;
            case 2:
                return new ParcelableLocation(parcel);
            case 3:
                return new ParcelableSegment(parcel);
            case 4:
                return new ParcelableSource(parcel);
            case 5:
                return new ParcelableTarget(parcel);
            case 6:
                StringIntParcel stringIntParcel = new StringIntParcel();
                stringIntParcel.stringValue = parcel.readString();
                stringIntParcel.intValue = parcel.readInt();
                return stringIntParcel;
            case 7:
                // Fields get defaults first and are then overwritten in wire order: two string
                // lists, a typed array of locations, the count, the label, a third string list,
                // segments, then entries.
                CompositeParcel compositeParcel = new CompositeParcel();
                compositeParcel.label = null;
                compositeParcel.extraStrings = new ArrayList();
                compositeParcel.segments = new ArrayList();
                compositeParcel.firstStrings = parcel.createStringArrayList();
                compositeParcel.secondStrings = parcel.createStringArrayList();
                compositeParcel.locations = parcel.createTypedArray(ParcelableLocation.CREATOR);
                compositeParcel.count = parcel.readInt();
                compositeParcel.label = parcel.readString();
                compositeParcel.extraStrings = parcel.createStringArrayList();
                compositeParcel.segments = parcel.createTypedArrayList(ParcelableSegment.CREATOR);
                compositeParcel.entries = parcel.createTypedArrayList(StringIntParcel.CREATOR);
                return compositeParcel;
            case 8:
                return new ParcelableWrapper(parcel);
            case 9:
                parcel.getClass();
                IntentSender intentSender = parcel.readParcelable(IntentSender.class.getClassLoader());
                // A null IntentSender fails here, while the following Intent may be null. The two
                // ints are then read in argument order.
                intentSender.getClass();
                return new IntentSenderRequest(intentSender, parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 10:
                IntFlagParcel intFlagParcel = new IntFlagParcel(parcel);
                // As with kind 1, the extra int is read after the constructor's own fields.
                intFlagParcel.value = parcel.readInt();
                return intFlagParcel;
            case 11:
                return new ParcelImpl(parcel);
            default:
                return new FallbackParcel(parcel);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (kind) {
            case 0:
                return new IntentResult[i];
            case 1:
                return new BooleanFlagParcel[i];
            case 2:
                return new ParcelableLocation[i];
            case 3:
                return new ParcelableSegment[i];
            case 4:
                return new ParcelableSource[i];
            case 5:
                return new ParcelableTarget[i];
            case 6:
                return new StringIntParcel[i];
            case 7:
                return new CompositeParcel[i];
            case 8:
                return new ParcelableWrapper[i];
            case 9:
                return new IntentSenderRequest[i];
            case 10:
                return new IntFlagParcel[i];
            case 11:
                return new ParcelImpl[i];
            default:
                return new FallbackParcel[i];
        }
    }
}
