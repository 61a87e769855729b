/*
 * A parcelable holding two ints and a Bundle. Both directions of its parcel format go through a_2:
 * CREATOR is an a_2 instance and writeToParcel calls the static a_2.a.
 */
package com.google.android.gms.auth.api.signin.a;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Two int fields and a bundle, written and read by a_2 as fields 1, 2 and 3.
 */
public class b_2 implements Parcelable {
    public static final Parcelable.Creator CREATOR = new a_2();

    /**
     * Public and read directly, while the other int and the bundle are read through c() and b().
     */
    public final int a;
    private final int field2;
    private final Bundle bundle;

    public b_2(int field1, int field2, Bundle bundle) {
        this.a = field1;
        this.field2 = field2;
        this.bundle = bundle;
    }

    public int c() {
        return field2;
    }

    public Bundle b() {
        return bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // flags is passed through unchanged.
        a_2.a(this, parcel, flags);
    }
}
