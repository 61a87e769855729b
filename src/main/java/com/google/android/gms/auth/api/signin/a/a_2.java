/*
 * Parcelable.Creator that rebuilds a b_2 from a Parcel, while the static a writes one into a
 * Parcel. Both sides use field ids 1 to 3: the writer passes them in that order, and the reader
 * accepts them in any order.
 */
package com.google.android.gms.auth.api.signin.a;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.c_2;

public class a_2 implements Parcelable.Creator {

	public a_2() {
	}

	static void a(b_2 signinparams, Parcel parcel, int i) {
		int j = c_2.a(parcel);
		c_2.a(parcel, 1, signinparams.a);
		c_2.a(parcel, 2, signinparams.c());
		c_2.a(parcel, 3, signinparams.b(), false);
		c_2.a(parcel, j);
	}

	public b_2 a(Parcel parcel) {
		int i = 0;
		int j = com.google.android.gms.common.internal.safeparcel.b_2.b(parcel);
		int k = 0;
		Bundle bundle = null;
		// Reads until the position reaches the end j; ids other than 1, 2 and 3 are skipped, and a
		// field seen twice keeps its last value.
		while (parcel.dataPosition() < j) {
			int l = com.google.android.gms.common.internal.safeparcel.b_2.a(parcel);
			switch (com.google.android.gms.common.internal.safeparcel.b_2.a(l)) {
			default:
				com.google.android.gms.common.internal.safeparcel.b_2.b(parcel, l);
				break;

			case 1:
				k = com.google.android.gms.common.internal.safeparcel.b_2.d(parcel, l);
				break;

			case 2:
				i = com.google.android.gms.common.internal.safeparcel.b_2.d(parcel, l);
				break;

			case 3:
				bundle = com.google.android.gms.common.internal.safeparcel.b_2.h(parcel, l);
				break;
			}
		}
		// Any position other than exactly j ends in an exception naming j; otherwise field 1
		// becomes the first constructor argument, field 2 the second and field 3 the Bundle.
		if (parcel.dataPosition() != j) {
			throw new com.google.android.gms.common.internal.safeparcel.b_2.a_2(
					(new StringBuilder("Overread allowed size end=")).append(j)
							.toString(), parcel);
		} else {
			return new b_2(k, i, bundle);
		}
	}

	public b_2[] a(int i) {
		return new b_2[i];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return a(parcel);
	}

	@Override
	public Object[] newArray(int i) {
		return a(i);
	}
}
