/*
 * Round-trips every parcelable kind the typed creator knows. Each sample is written with its own
 * writeToParcel, read back by a creator built with the kind number, and compared deeply through
 * fields(). The checks also require the reader to consume the whole parcel, newArray to make
 * arrays of the exact type read, and a null intent sender to fail on reading.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;
import android.view.View;
import androidx.versionedparcelable.ParcelImpl;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TypedParcelCreatorTest {
    /**
     * One empty parcel shared by every sample constructor that takes a Parcel.
     */
    private static final Parcel NONE = Parcel.obtain();

    /** The type of o, that of the state it wraps, its own fields, deeply; Intents by their URI. */
    private static Object fields(Object o) throws Exception {
        if (o instanceof Intent) {
            // Intents are compared by their URI form, which carries action, package and extras.
            return ((Intent) o).toUri(0);
        }
        if (o instanceof Object[]) {
            o = Arrays.asList((Object[]) o);
        }
        List<Object> out = new ArrayList<>();
        if (o instanceof List) {
            for (Object e : (List<?>) o) {
                out.add(fields(e));
            }
            return out;
        }
        // Non-parcelable values and intent senders are returned as they are and compared by their
        // own equals.
        if (!(o instanceof Parcelable) || o instanceof IntentSender) {
            return o;
        }
        out.add(o.getClass());
        if (o instanceof AbsSavedState) {
            out.add(((AbsSavedState) o).getSuperState().getClass());
        }
        // Only fields declared on the exact class are walked, so superclass state shows up only
        // through the saved-state check above.
        for (Field f : o.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                out.add(Arrays.asList(f.getName(), fields(f.get(o))));
            }
        }
        return out;
    }

    private static Parcel written(Parcelable p) {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        // Rewinds to 0 so the creator reads from where writing began.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void eachKindReadsBackWhatItsTypeWrote() throws Exception {
        Intent intent = new Intent("view").putExtra("id", 7).setPackage("id.forumupn.app");
        IntentSender sender = new IntentSender(new Binder());
        View.BaseSavedState wrapped = new View.BaseSavedState(AbsSavedState.EMPTY_STATE);
        BooleanFlagParcel flagged = new BooleanFlagParcel(wrapped);
        flagged.flag = true;
        IntFlagParcel valued = new IntFlagParcel(wrapped);
        valued.value = -3;
        StringIntParcel entry = new StringIntParcel();
        entry.stringValue = "e";
        entry.intValue = 42;
        CompositeParcel composite = new CompositeParcel();
        composite.firstStrings = List.of("a");
        composite.secondStrings = List.of("b", "c");
        composite.locations = new ParcelableLocation[] {new ParcelableLocation(NONE), new ParcelableLocation(NONE)};
        composite.count = 5;
        composite.label = "label";
        composite.extraStrings = List.of("d");
        composite.segments = List.of(new ParcelableSegment(NONE));
        composite.entries = List.of(entry, new StringIntParcel());
        // Each row pairs a kind number with a sample; kinds 0 and 9 appear twice to cover a
        // missing intent, and the composite's lists and array hold parcelables that must
        // round-trip too.
        Object[][] table = {
            {0, new IntentResult(intent, -1)}, {0, new IntentResult(null, 0)}, {1, flagged},
            {2, new ParcelableLocation(NONE)}, {3, new ParcelableSegment(NONE)}, {4, new ParcelableSource(NONE)},
            {5, new ParcelableTarget(NONE)}, {6, entry}, {7, composite}, {8, new ParcelableWrapper(NONE)},
            {9, new IntentSenderRequest(sender, intent, 1, 2)}, {9, new IntentSenderRequest(sender, null, 0, 0)}, {10, valued},
            {11, new ParcelImpl(NONE)}, {12, new FallbackParcel(NONE)},
        };
        for (Object[] row : table) {
            TypedParcelCreator creator = new TypedParcelCreator((int) row[0]);
            Parcel parcel = written((Parcelable) row[1]);
            Object read = creator.createFromParcel(parcel);
            assertEquals(fields(row[1]), fields(read));
            // Data size equal to position means the reader consumed every byte the writer
            // produced.
            assertEquals("kind " + row[0] + " read all", parcel.dataSize(), parcel.dataPosition());
            // newArray must create arrays whose element type is the exact class read.
            assertEquals(read.getClass(), creator.newArray(1).getClass().getComponentType());
        }
    }

    @Test
    public void aNullIntentSenderFails() {
        Parcel parcel = written(new IntentSenderRequest(null, new Intent("view"), 0, 0));
        // Writing the request with a null sender succeeds; only reading it back throws.
        assertThrows(NullPointerException.class, () -> new TypedParcelCreator(9).createFromParcel(parcel));
    }
}
