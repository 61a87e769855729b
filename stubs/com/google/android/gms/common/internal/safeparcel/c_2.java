// Stand-in for the safe-parcel writer (shrunk name c_2) of a library that Google's Maven alone
// serves. Format: each field is a header int, the field id in its low 16 bits and the payload
// length in its high 16 bits (0xFFFF there: the length follows as an int), then the payload. The
// object itself is such a field, with id OBJECT_ID, holding its fields.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.Parcel;

public final class c_2 {
    static final int OBJECT_ID = 0x5350;

    private c_2() {
    }

    /** Begins the object; returns where its fields start. */
    public static int a(Parcel parcel) {
        return begin(parcel, OBJECT_ID);
    }

    /** Ends the object or field whose payload began at start: writes its length. */
    public static void a(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void a(Parcel parcel, int id, int value) {
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value);
    }

    /** A null bundle is written as an empty field when writeNull is set, else left out. */
    public static void a(Parcel parcel, int id, Bundle bundle, boolean writeNull) {
        if (bundle == null) {
            if (writeNull) {
                parcel.writeInt(id);
            }
            return;
        }
        int start = begin(parcel, id);
        parcel.writeBundle(bundle);
        a(parcel, start);
    }

    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }
}
