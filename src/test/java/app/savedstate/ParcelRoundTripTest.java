/*
 * Round-trips parcelables through a real Parcel under Robolectric: ExtendableSavedState with its
 * parent state and keyed bundles, and b_2 through its CREATOR. The last two tests build or edit
 * raw parcels by hand and check how b_2's reader copes with an extra field id and with a length
 * that disagrees with the data.
 */
package app.savedstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.a.b_2;
import com.google.android.gms.common.internal.safeparcel.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {

    private static Bundle bundle(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("v", value);
        return bundle;
    }

    /**
     * Rewinds to 0 after writing so the creator reads from the start; without this, reading would
     * begin after the written data.
     */
    private static Parcel written(android.os.Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void extendableSavedStateKeepsItsSuperStateKeysBundlesAndOrder() {
        // Any Parcelable can serve as the parent state; a Bundle with one string is easy to
        // compare afterwards.
        ExtendableSavedState state = new ExtendableSavedState(bundle("super"));
        state.states.put("first", bundle("one"));
        state.states.put("second", bundle("two"));

        ExtendableSavedState read = ExtendableSavedState.CREATOR.createFromParcel(written(state));

        assertEquals("super", ((Bundle) read.getSuperState()).getString("v"));
        assertEquals(2, read.states.size());
        // Compares entries by index, so the check covers order as well as keys and values.
        for (int i = 0; i < 2; i++) {
            assertEquals(state.states.keyAt(i), read.states.keyAt(i));
            assertEquals(state.states.valueAt(i).getString("v"), read.states.valueAt(i).getString("v"));
        }
    }

    @Test
    public void signInParamsComeBackWithTheirThreeFields() {
        // 7, 9 and the bundle come back as a, c() and b() respectively.
        b_2 read = (b_2) b_2.CREATOR.createFromParcel(written(new b_2(7, 9, bundle("x"))));

        assertEquals(7, read.a);
        assertEquals(9, read.c());
        assertEquals("x", read.b().getString("v"));
    }

    @Test
    public void aFieldWithAnUnknownIdIsSkipped() {
        Parcel parcel = Parcel.obtain();
        int start = c_2.a(parcel);
        // Per the test's name, id 9 is one that b_2's reader does not know.
        c_2.a(parcel, 9, 1234);
        c_2.a(parcel, 2, 5);
        c_2.a(parcel, start);
        parcel.setDataPosition(0);

        b_2 read = (b_2) b_2.CREATOR.createFromParcel(parcel);

        // Field 2 is still read as 5, while a and the bundle keep 0 and null because fields 1 and
        // 3 never appear.
        assertEquals(0, read.a);
        assertEquals(5, read.c());
        assertNull(read.b());
    }

    @Test
    public void aParcelThatDoesNotEndWhereItsHeaderSaysIsRefused() {
        Parcel parcel = written(new b_2(1, 2, null));
        // the object's length, after its header word, claims two bytes fewer than were written
        parcel.setDataPosition(4);
        int length = parcel.readInt();
        // Goes back to 4 because readInt moved the position forward by four bytes.
        parcel.setDataPosition(4);
        // A written length of 20, for example, becomes 18, so the recorded end falls two bytes
        // short of the data.
        parcel.writeInt(length - 2);
        parcel.setDataPosition(0);

        // assertThrows passes for that nested type or any subclass of it.
        assertThrows(com.google.android.gms.common.internal.safeparcel.b_2.a_2.class,
                () -> b_2.CREATOR.createFromParcel(parcel));
    }
}
